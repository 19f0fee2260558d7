/*
 * Logs a learn-watch-start analytics event tagged with the step id and from_modal set to true,
 * then navigates to that step's video, e.g. stepId 7 gives journeyVideo/7.
 */
package app.main

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.main.MainViewModel

internal class NavigateToJourneyVideoFunction(
    private val viewModel: MainViewModel,
) : (Long) -> Unit {
    override fun invoke(stepId: Long) {
        val mapFrom =
            mapOf(
                "step" to stepId,
                "from_modal" to true,
            )
        viewModel.log.logEvent(AnalyticsEvent.LEARN_WATCH_START, mapFrom)
        viewModel.navigate("journeyVideo/$stepId", false)
    }
}
