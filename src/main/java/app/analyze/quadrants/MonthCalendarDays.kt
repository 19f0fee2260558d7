package app.analyze.quadrants

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * The cells of MoodCalendarContent's seven-column grid: the weekdays from firstDayOfWeek, then
 * firstDayIndex empty cells, a cell a day of the month (its number over its moods, moodRows) up to
 * dayCount and empty cells up to rowOffset; a tap on a day reports its date.
 */
fun LazyGridScope.monthCalendar(
    firstDayIndex: Int,
    firstDayOfWeek: DayOfWeek,
    rowOffset: Int,
    dayCount: Int,
    cellSize: Dp,
    moodsByDay: Map<Int, List<Mood>>?,
    month: YearMonth,
    onDayClick: (LocalDate) -> Unit,
) {
    items(7) { column ->
        Text(
            firstDayOfWeek.plus(column.toLong()).getDisplayName(TextStyle.NARROW, Locale.getDefault()),
            color = LocalAppColorPalette.current.textSecondary,
            style = LocalTypography.current.captionMono,
            textAlign = TextAlign.Center,
        )
    }
    items(rowOffset) { index ->
        val day = index - firstDayIndex + 1
        if (index < firstDayIndex || index >= dayCount) {
            Spacer(Modifier.size(cellSize))
        } else {
            Column(
                Modifier.clickableComposed(true) { onDayClick(month.atDay(day)) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(day.toString(), color = LocalAppColorPalette.current.accentStart, style = LocalTypography.current.captionMono)
                moodRows(moodsByDay?.get(day) ?: emptyList(), Modifier.size(cellSize))
            }
        }
    }
}
