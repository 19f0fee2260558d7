/*
 * Turns each emitted list of check-ins into the time windows the analyze screen can show.
 * Depending on the filter fixed at construction, these are weeks, months or one all-time span.
 * Collecting this flow collects the upstream through a fresh inner collector, which converts
 * timestamps to local dates in the system zone and builds the windows. It then selects the first
 * window in the view model and only afterwards emits the list downstream. The filter must be an
 * AllTimeRange whose ordinal is 0, 1 or 2.
 */
package app.analyze

import app.data.converter.AnalyzeDate
import app.data.converter.AllTimeRange
import app.data.converter.HasValue
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

/**
 * TimeWindowsFlow is a helper flow that emits windows of time i.e. weeks/months/all time,
 * depending on the value of the time filter
 */
class TimeWindowsFlow(
    private val flow: Flow<List<CheckInAndDetails>>,
    private val viewModel: AnalyzeViewModel,
    private val timeFilter: HasValue,
) : Flow<List<AnalyzeDate>> {
    override suspend fun collect(collector: FlowCollector<List<AnalyzeDate>>) {
        flow.collect(TimeWindowsCollector(collector, viewModel, timeFilter))
    }

    private class TimeWindowsCollector(
        private val collector: FlowCollector<List<AnalyzeDate>>,
        private val viewModel: AnalyzeViewModel,
        private val timeFilter: HasValue,
    ) : FlowCollector<List<CheckInAndDetails>> {
        override suspend fun emit(value: List<CheckInAndDetails>) {
            val moods = value
            // Any filter that is not an AllTimeRange throws ClassCastException here.
            val filter = timeFilter as AllTimeRange
            val now = LocalDate.now(ZoneId.systemDefault())
            // An empty list falls back to today alone, so at least one window is always built and
            // first() below cannot fail.
            val dates = if (moods.isNotEmpty()) {
                // Because distinct keeps first occurrences, window order follows the reversed
                // input, and the first window comes from the input's last check-in.
                moods.reversed().map { mood ->
                    mood.checkIn.createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()
                }
            } else {
                listOf(now)
            }
            val dateSequence = dates.asSequence()

            val availableAnalyzeDatesByFilter = when (filter.ordinal) {
                0 -> {
                    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
                    // The day before the locale's first day of the week closes each week
                    val lastDayOfWeek = DayOfWeek.of((firstDayOfWeek.value + 5) % DayOfWeek.entries.size + 1)
                    dateSequence
                        .map { it.with(TemporalAdjusters.previousOrSame(firstDayOfWeek)) }
                        .distinct()
                        .map { start ->
                            val end = start.with(TemporalAdjusters.nextOrSame(lastDayOfWeek))
                            val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
                            AnalyzeDate(
                                start = start,
                                end = end,
                                title = "${start.format(formatter)}-${end.format(formatter)}".uppercase(),
                            )
                        }
                        .toList()
                }
                1 -> {
                    dateSequence
                        .map { it.withDayOfMonth(1) }
                        .distinct()
                        .map { start ->
                            val end = start.with(TemporalAdjusters.lastDayOfMonth())
                            val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
                            AnalyzeDate(
                                start = start,
                                end = end,
                                title = "${start.format(formatter)}-${end.format(formatter)}".uppercase(),
                            )
                        }
                        .toList()
                }
                2 -> {
                    // The span runs from the first to the last date in list order, not from the
                    // earliest to the latest; with a single date, start equals end.
                    val start = dates.first()
                    val end = dates.last()
                    val formatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())
                    val title = "${start.format(formatter)}-${end.format(formatter)}".uppercase()
                    listOf(
                        AnalyzeDate(
                            start = start,
                            end = end,
                            title = title,
                        ),
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Because selection comes before the emit, the view model already holds the first
            // window when downstream collectors receive the list.
            viewModel.selectTimeWindow(availableAnalyzeDatesByFilter.first())
            collector.emit(availableAnalyzeDatesByFilter)
        }
    }
}
