/*
 * Draws one month of mood entries as a seven-column day grid, with a notice above the grid when
 * there are no moods. The caller supplies the layout numbers: the first day's index, first
 * weekday, row offset and day count. It also supplies the mood map, the month and the click
 * callback. The cell width is derived here from the measured width and passed down with the rest
 * to monthCalendar, which fills the grid.
 */
package app.analyze.quadrants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalSpacing
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * The cell width subtracts cellHeight and calendarSpacing from the measured maxWidth and then
 * divides by columns. For example, take maxWidth 360dp, two subtracted values totalling 10dp and 7
 * columns: each cell gets 50dp. The grid itself always has seven columns, whatever columns holds.
 */
@Composable
internal fun MoodCalendarContent(
    modifier: Modifier,
    columns: Int,
    firstDayIndex: Int,
    firstDayOfWeek: DayOfWeek,
    rowOffset: Int,
    dayCount: Int,
    textStyle: TextStyle,
    moodsByDay: Map<Int, List<Mood>>?,
    onDayClick: (java.time.LocalDate) -> Unit,
    month: YearMonth,
) = BoxWithConstraints {
    // Width of one day cell; recomputed when the column count or available width changes
    val width = remember(columns, maxWidth) { (maxWidth - cellHeight.dp - calendarSpacing.dp) / columns }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
    ) {
        // A null map and an empty map both show the notice. The grid below is still drawn in both
        // cases, because it is not in an else branch.
        if (moodsByDay.isNullOrEmpty()) {
            Text(
                text = buildAnnotatedString {
                    append(stringResource(R.string.calendar_empty_message))
                    // Only the pluralised count is bold. It reuses the caller's textStyle so that
                    // its size matches the rest of the line.
                    withStyle(textStyle.copy(fontWeight = FontWeight.Bold).toSpanStyle()) {
                        append(pluralStringResource(R.plurals.calendar_empty_count, 1))
                    }
                },
                modifier = Modifier.padding(
                    horizontal = LocalSpacing.current.small + LocalSpacing.current.extraSmall,
                ),
                color = LocalColors.current.textSecondary,
                style = textStyle,
            )
        }
        // Scrolling is turned off, so the grid ignores drag gestures and shows every row at once.
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            userScrollEnabled = false,
        ) {
            // The map is passed on even when it is null, and the width computed above is passed as
            // cellSize.
            monthCalendar(
                firstDayIndex = firstDayIndex,
                firstDayOfWeek = firstDayOfWeek,
                rowOffset = rowOffset,
                dayCount = dayCount,
                cellSize = width,
                moodsByDay = moodsByDay,
                month = month,
                onDayClick = onDayClick,
            )
        }
    }
}
