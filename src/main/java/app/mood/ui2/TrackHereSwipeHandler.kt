/*
 * A one-argument callback that logs TOOLS_HERE_SWIPE with the given tool's analytics parameters
 * through the ToolsViewModel's logger.
 */
package app.mood.ui2

import analytics.AnalyticsEvent
import app.toolbox.ToolInfo
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

class TrackHereSwipeHandler(
    private val receiver: Any,
) : (Any) -> Unit {
    override fun invoke(arg1: Any) {
        val tool = arg1 as ToolInfo
        val vm = receiver as ToolsViewModel
        vm.log.track(
            AnalyticsEvent.TOOLS_HERE_SWIPE,
            tool.analyticsParams,
        )
    }
}
