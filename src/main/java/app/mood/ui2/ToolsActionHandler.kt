/*
 * Handles a two-argument tap for one of two screens, chosen by kind. Kind 0 logs a hero event when
 * the tap came from the HERO section. It then picks a route by the ToolInfo subtype, in some cases
 * clearing or saving shared repository state first, and navigates. Any other kind replaces the
 * friend flow with the tapped friend, marks it viewed, and logs a view event. It then navigates to
 * the shared check-in screen with the transition element serialized into the query string.
 */
package app.mood.ui2

import analytics.AnalyticsEvent
import app.cyvato.CyvaToRoutes
import app.data.converter.Friend
import app.grateful.GratefulMomentRoutes
import app.quotes.nav.QuotesRoute
import app.rethink.detail.RethinkDetailRoute
import app.screens.breathe.BreatheScreenRoutes
import app.strategy.StrategyLandingRoute
import app.strategy.StrategySource
import app.toolbox.ToolInfo
import app.toolbox.quaraViaRoute
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolLauncherRoutes
import app.navigation.buildQueryString
import kotlinx.coroutines.flow.update
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel
import org.lanmenia.telviren.util.SharedTransitionElement

class ToolsActionHandler(
    private val kind: Int,
    private val receiver: Any,
) : (Any, Any) -> Unit {
    override fun invoke(arg1: Any, arg2: Any) {
        when (this.kind) {
            0 -> {
                val tool = arg1 as ToolInfo
                val origin = arg2 as ContentTrackingSection
                val vm = receiver as ToolsViewModel
                // Only HERO-origin taps are tracked here; taps from other sections navigate
                // without this event.
                if (origin == ContentTrackingSection.HERO) {
                    vm.log.track(
                        AnalyticsEvent.TOOLS_HERO_TAPPED,
                        tool.analyticsParams,
                    )
                }
                val route = when (tool) {
                    is ToolInfo.QuaraViaTool -> {
                        vm.sharedGratefulRepository.clear()
                        vm.sharedCyvaToRepository.clear()
                        vm.sharedZendaRixRepository.clear()
                        quaraViaRoute(tool, origin)
                    }
                    is ToolInfo.GratefulMomentTool -> {
                        vm.sharedGratefulRepository.clear()
                        // The Grateful, CyvaTo and Breathe summary routes always pass TOOLBOX as
                        // the section, whatever the origin. The QuaraVia, Strategy, Rethink and
                        // fallback routes forward origin instead.
                        GratefulMomentRoutes.SUMMARY.buildRoute(
                            tool.id,
                            ContentTrackingSection.TOOLBOX,
                        )
                    }
                    is ToolInfo.CyvaToTool -> {
                        vm.sharedCyvaToRepository.clear()
                        CyvaToRoutes.SUMMARY.buildRoute(
                            tool.id,
                            ContentTrackingSection.TOOLBOX,
                        )
                    }
                    is ToolInfo.BreatheTool -> {
                        vm.sharedZendaRixRepository.clear()
                        BreatheScreenRoutes.BREATHING_DETAIL.buildRoute(
                            tool.id,
                            ContentTrackingSection.TOOLBOX,
                        )
                    }
                    is ToolInfo.StrategyTool -> StrategyLandingRoute.buildRoute(
                        tool.id,
                        origin,
                        StrategySource.TOOLS,
                    )
                    is ToolInfo.QuoteTool -> {
                        // The quote tool is saved before the route is built. The route carries the
                        // index value held in quotesState at the moment of the tap.
                        vm.sharedQuotesRepository.save(tool)
                        QuotesRoute.buildRoute(
                            tool.id,
                            vm.quotesState.currentIndex.value,
                            tool.quote.author,
                        )
                    }
                    is ToolInfo.RethinkTool -> RethinkDetailRoute.buildRoute(
                        tool.id,
                        origin,
                    )
                    else -> {
                        // A contentId that is not an Int, including null, becomes 0.
                        val contentId = tool.contentId as? Int ?: 0
                        ToolLauncherRoutes.buildRoute(
                            tool.props,
                            contentId,
                            tool.stableSeed,
                            origin,
                        )
                    }
                }
                vm.navigateTo(route, false)
            }
            else -> {
                val friend = arg1 as Friend
                val animation = arg2 as SharedTransitionElement
                val vm = receiver as FriendHomeViewModel
                // The previous flow value is ignored and replaced by the tapped friend before
                // navigation.
                vm.friendsFlow.update { current -> friend }
                vm.sharedFriendRepository.markViewed(friend)
                vm.log.track(AnalyticsEvent.FRIEND_VIEWED, null)
                // If serialization throws, the route is still built with an empty sharedTransition
                // value, so navigation still happens.
                val serialized = try {
                    Json.encodeToString(animation)
                } catch (e: Exception) {
                    ""
                }
                val route =
                    "friends/sharedCheckIn?" +
                        buildQueryString("sharedTransition" to serialized)
                vm.navigateTo(route, false)
            }
        }
    }
}
