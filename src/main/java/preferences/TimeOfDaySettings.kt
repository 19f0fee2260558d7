package preferences

import app.data.converter.FilterType
import java.time.ZoneId
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * The parts of the day the analyze tab's time-of-day chart sums check-ins by, in display order.
 */
data class TimeOfDaySettings(
    val ranges: List<FilterType> = listOf(
        FilterType("early_morning", 5, 9),
        FilterType("morning", 9, 12),
        FilterType("afternoon", 12, 17),
        FilterType("evening", 17, 21),
        FilterType("night", 21, 5),
    )
) {
    /** The key of the part of the day the check-in was made in (local time). */
    fun keyFor(details: CheckInAndDetails): String {
        val hour = details.checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).hour
        return (ranges.firstOrNull { hour in it } ?: ranges.last()).key
    }
}
