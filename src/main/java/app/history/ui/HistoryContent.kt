/*
 * Lays out the history panel as a heading followed by one of three views chosen by filterByDate: a
 * month calendar, a week calendar, or, for all time, either an empty state or a ring of up to 100
 * moods with a date-range caption. The caption is derived from checkIns and remembered until that
 * list changes. Moods and selection come in from the caller, and taps go back out through onEvent
 * and openFeature.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.analyze.quadrants.FilteredQuadrantsRing
import app.analyze.quadrants.monthCalendar as MonthRange
import app.analyze.quadrants.WeekCalendar
import app.analyze.quadrants.showEmptyState
import java.time.LocalDate
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun HistoryContent(
    topPadding: Int,
    listMoods: List<Mood>,
    groupedMoods: Map<Int, List<Mood>>?,
    onMoodClick: AnalyzeDate?,
    filterByDate: AllTimeRange,
    checkIns: List<CheckInAndDetails>,
    modifier: Modifier,
    onEvent: (LocalDate) -> Unit,
    openFeature: (String) -> Unit
) {
    // Shared horizontal inset (medium plus extraSmall) for the heading, the week calendar's start
    // edge and both all-time views, so they line up.
    val spacing = AppDimensions.spacing.medium + AppDimensions.spacing.extraSmall

    // Date range covered by the first 100 check-ins, from the last one to the first one
    val dateRangeText = remember(checkIns) {
        if (checkIns.isNotEmpty()) {
            // Example: with 250 check-ins only indices 0 to 99 count, so the caption runs from
            // entry 99's date to entry 0's date. With a single check-in, both ends show the same
            // date.
            val moodsToShow = checkIns.take(100)
            formatDate(moodsToShow.last().checkIn.createdAt) + "—" +
                formatDate(moodsToShow.first().checkIn.createdAt)
        } else ""
    }


    Column(
        modifier = modifier, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.select_year),
            modifier = Modifier.padding(horizontal = spacing),
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.Medium,
            style = AppTypography.bodyRegular
        )

        when (filterByDate) {
            // A null groupedMoods becomes an empty map here, while the week calendar below
            // receives it unchanged, possibly null.
            AllTimeRange.MONTHLY -> MonthRange(
                groupedMoods.orEmpty(),
                onMoodClick,
                Modifier.padding(top = AppDimensions.spacing.medium),
                onEvent
            )

            AllTimeRange.WEEKLY -> WeekCalendar(
                groupedMoods,
                onMoodClick,
                Modifier.padding(
                    start = spacing,
                    top = if (!groupedMoods.isNullOrEmpty()) AppDimensions.spacing.medium else AppDimensions.spacing.small,
                    end = AppDimensions.spacing.small
                ),
                onEvent
            )

            // Emptiness is judged from checkIns rather than listMoods. listMoods is capped at 100
            // separately, so the ring and its caption are each limited to the first 100 entries of
            // their own list.
            AllTimeRange.ALL_TIME -> if (checkIns.isEmpty()) {
                showEmptyState(
                    Modifier.padding(start = spacing, top = AppDimensions.spacing.small, end = spacing)
                )
            } else {
                FilteredQuadrantsRing(
                    listMoods.take(100),
                    topPadding,
                    dateRangeText,
                    Modifier.padding(start = spacing, top = spacing, end = spacing),
                    openFeature
                )
            }
        }


    }
}
