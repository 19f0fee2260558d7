/*
 * Lays out one month of mood entries. monthCalendar picks the month to show, finds the weekday
 * column of its 1st under the device locale, and counts the grid cells needed, then passes these
 * with the mood map and click callback to MoodCalendarContent. moodRows draws up to four mood
 * images for one day. The date values are cached with remember, keyed on the selected date or
 * month.
 */
package app.analyze.quadrants

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.WeekFields
import java.util.Locale
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.data.converter.AnalyzeDate

/**
 * Month calendar of mood entries for the month of [selectedDate], or of the current month
 * when no date is selected.
 */
@Composable
fun monthCalendar(
    moodsByDay: Map<Int, List<Mood>>,
    selectedDate: AnalyzeDate?,
    modifier: Modifier,
    onDayClick: (LocalDate) -> Unit,
){
    // With no selected date this falls back to today in the system zone, and because the key stays
    // null, that date is kept across recompositions.
    val startDate = remember(selectedDate) { selectedDate?.startDate ?: LocalDate.now(ZoneId.systemDefault()) }
    // Decides which weekday sits in column 0.
    val firstDay = remember { WeekFields.of(Locale.getDefault()).firstDayOfWeek }
    val localMonth = remember(startDate) { YearMonth.from(startDate) }
    val totalDays = remember(localMonth) { localMonth.lengthOfMonth() }
    val firstDayIndex = remember(startDate) {
        // Weekday column of the month's 1st counted from the locale's first day, in 0..6. With a
        // Sunday-first locale and a Wednesday, 3 - 7 = -4, and adding 7 gives 3.
        val index = localMonth.atDay(1).dayOfWeek.value - firstDay.value
        if (index < 0) index + 7 else index
    }
    // Index of the cell just after the month's last day; with the 1st in column 3 of a 31-day
    // month it is 34.
    val lastDayIndex = firstDayIndex + totalDays
    // Counts the blank cells that finish the last week: 34 % 7 = 6 gives 1. When lastDayIndex is a
    // multiple of 7, this yields 7, not 0.
    val firstSpacing = 7 - lastDayIndex % 7
    // Rounds (days + leading blanks) / 7 up, so 34 cells give 4 full rows plus 1 partial row, 5 in
    // all.
    val rows = remember(localMonth) {
        val totalDays = localMonth.lengthOfMonth() + firstDayIndex
        val rows = if(totalDays % 7 > 0) 1 else 0
        rows + totalDays / 7
    }
    val styles =
        LocalTypography.current.monoStyles

    BoxWithConstraints {
        // firstSpacing + lastDayIndex is always the next multiple of 7 above lastDayIndex, 35 in
        // the example, so the total covers whole weeks.
        MoodCalendarContent(
            modifier, 7,
            firstDayIndex,
            firstDay, firstSpacing + lastDayIndex, lastDayIndex,
            styles,
            moodsByDay, onDayClick, localMonth
        )
    }
}

@Composable
fun moodRows(
    moods: List<Mood>,
    modifier: Modifier,
) {
    // A day shows at most four moods; later entries are dropped.
    val grouped = moods.take(4)
    BoxWithConstraints(modifier = modifier.padding(horizontal = LocalDimensions.current.moodImagePadding)) {
        if (grouped.isNotEmpty()) {
            // Two fixed rows with reverseLayout fill from the trailing edge, and scrolling is off.
            // Each image is half the box width, so four moods form two columns of two.
            LazyHorizontalGrid(
                GridCells.Fixed(2),
                Modifier.size(width = maxWidth, height = maxHeight),
                reverseLayout = true,
                horizontalArrangement = Arrangement.Center,
                verticalArrangement = Arrangement.Bottom,
                userScrollEnabled = false,
            ) {
                items(grouped) { item: Mood ->
                    Image(
                        painterResource(item.stillDrawableRes()), null,
                        modifier = Modifier
                            .size(maxWidth / 2)
                            .padding(LocalDimensions.current.moodImagePadding),
                    )
                }
            }
        }

    }
}

val cellHeight = 48f
val calendarSpacing = 16f
