/*
 * Builds one weekday's stacked-bar chart entry; StatsUpdateJob creates one per weekday with that
 * day's check-ins, or null when the day has none, and passes it as mapStats to
 * groupMoodsByCategory.
 */
package app.analyze

import app.data.converter.DayOfWeekChartData
import app.data.converter.StackedBarInfo
import app.zalbenor.MoodCategoryUtils
import java.time.DayOfWeek
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Maps one day's moods and per-quadrant counts to a stacked-bar [DayOfWeekChartData].
 * Each quadrant entry is a `Map.Entry<MoodCategory, Number>`.
 */
internal class DayOfWeekStatsMapper(
    private val dayOfWeek: DayOfWeek,
    private val checkIns: List<CheckInAndDetails>?,
) : (List<*>, List<*>) -> Any {
    override fun invoke(moods: List<*>, quadrants: List<*>): Any =
        DayOfWeekChartData(
            dayOfWeek = dayOfWeek,
            totalCheckIns = checkIns?.size ?: 0,
            totalMoods = moods.size,
            stackedBars = quadrants.mapTo(ArrayList()) {
                // Each quadrant entry needs a MoodCategory key and a Number value, or the casts
                // throw ClassCastException; toInt truncates, so 2.9 becomes 2.
                val entry = it as Map.Entry<*, *>
                StackedBarInfo(
                    MoodCategoryUtils.accentColor(entry.key as MoodCategory).value.toLong(),
                    (entry.value as Number).toInt(),
                )
            },
        )
}
