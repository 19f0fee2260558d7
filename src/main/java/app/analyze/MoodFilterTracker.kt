/*
 * A callable that first stores the given date range as the view model's filter, then logs a
 * mood-filtered event with the standard parameters and "Header" as the source.
 */
package app.analyze

import app.data.converter.DateRangeFilter
import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

private class MoodFilterTracker(private val receiver: AnalyzeViewModel) : Function1<DateRangeFilter, Unit> {
    override fun invoke(p0: DateRangeFilter) {
        receiver.filter.value = p0

        receiver.analytics.log(
            AnalyticsEvent.ANALYSE_MOOD_FILTERED,
            receiver.buildAnalyticsParams() + mapOf("source" to "Header")
        )
    }
}
