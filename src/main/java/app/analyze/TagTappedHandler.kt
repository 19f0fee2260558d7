/*
 * Logs a tag-stack tap using the view model's analytics params plus tag_type. It then sets the
 * selected interval index to match the current range and opens the check-in list filtered by that
 * tag, the quadrant and the interval.
 */
package app.analyze

import app.share.capitalizeWords
import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import app.checkins2.CheckInsListRoute

class TagTappedHandler(
    private val receiver: AnalyzeViewModel,
) : Function1<String, Unit> {
    override fun invoke(tagType: String) {
        val params = receiver.buildAnalyticsParams().toMutableMap()
        params.put("tag_type", tagType)
        receiver.logger.logEvent(AnalyticsEvent.ANALYSE_TAG_STACK_TAPPED, params)
        val intervals = receiver.timeWindows.value.indexOf(receiver.dateRange.value)
        // The loop retries compareAndSet until it succeeds, so a concurrent update cannot drop the
        // write. A range missing from timeWindows stores -1.
        do {
            val current = receiver.selectedIntervalIndex.value
        } while (!receiver.selectedIntervalIndex.compareAndSet(current, intervals))
        val startDateString = receiver.dateRange.value?.startDate?.toString()
        val endDateString = receiver.dateRange.value?.endDate?.toString()
        val tagTitle = tagType.capitalizeWords()
        val route = CheckInsListRoute.buildRoute(startDateString, endDateString, tagTitle, null, null, null, null, tagType, receiver.selectedQuadrant.value, receiver.interval.value)
        receiver.navigateTo(route, false)
    }
}
