/*
 * A callable that logs a header-tapped analytics event with the view model's standard parameters,
 * plus "expanded" set to the string "true".
 */
package app.analyze

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

private class HeaderTapTracker(private val viewModel: AnalyzeViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.logger.log(
            AnalyticsEvent.ANALYSE_HEADER_TAPPED,
            viewModel.buildAnalyticsParams() + mapOf("expanded" to true.toString())
        )
    }
}
