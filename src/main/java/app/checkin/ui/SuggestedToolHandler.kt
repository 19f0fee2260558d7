/*
 * Handles taps on a suggested tool on the check-in detail page: it logs the tap with the tool's
 * analytics properties, then opens the detail route matching the tool's subtype.
 */
package app.checkin.ui

import analytics.AnalyticsEvent
import app.breathe.BreathingDetailRoute
import app.screens.toolbox.HomeTool
import app.home.tools.toolOriginLabel
import app.briralin.bookmark.OriginScreen as BookmarkOriginScreen
import app.rethink.detail.RethinkDetailRoute
import app.briralin.bookmark.OriginScreen
import app.strategy.StrategyLandingRoute
import app.toolitem.ContentTrackingSection
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

class SuggestedToolHandler(
    private val receiver: CheckInDetailPageViewModel
) : Function1<HomeTool, Unit> {
    override operator fun invoke(tool: HomeTool) {
        // Logging comes first, so a tool of any other subtype is still recorded but leads nowhere.
        receiver.analytics.log(AnalyticsEvent.SUGGESTED_TOOL_TAPPED, tool.analyticsProperties)
        if (tool is HomeTool.Strategy) {
            receiver.navigateTo(StrategyLandingRoute.buildRoute(tool.id, OriginScreen.HOME), false)
        } else if (tool is HomeTool.Breathing) {
            // BookmarkOriginScreen is an import alias of the same OriginScreen type, so the
            // branches differ only in which origin value they pass.
            receiver.navigateTo(BreathingDetailRoute.buildRoute(tool.id, BookmarkOriginScreen.TOOLBOX), false)
        } else if (tool is HomeTool.Rethink) {
            receiver.navigateTo(
                RethinkDetailRoute.buildRoute(id = tool.id, origin = ContentTrackingSection.CHECK_IN_DETAIL),
                false
            )
        } else if (tool is HomeTool.Content) {
            receiver.navigateTo(toolOriginLabel(tool, BookmarkOriginScreen.CHECK_IN_CARD), false)
        }
    }
}
