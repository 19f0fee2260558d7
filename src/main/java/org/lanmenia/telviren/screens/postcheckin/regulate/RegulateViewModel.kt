/*
 * Builds the regulate screen's state from one check-in and handles the screen's navigation. The
 * check-in is chosen by an id from saved state; its moods are exposed directly and also turned
 * into tool suggestions by matching them against the repository's tools, grouped by jsonId. Both
 * flows are shared with stateInWhileSubscribed and start as empty lists. Navigation is forwarded
 * to a NavEventSender, and the screen's actions in RegulateUiState are bound to the private
 * navigate methods below.
 */
package org.lanmenia.telviren.screens.postcheckin.regulate

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.breathe.BreatheOriginScreen
import app.breathe.BreathingDetailRoute
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.buildQueryString
import app.screens.toolbox.HomeTool as ToolItem
import app.screens.toolbox.route as toolOriginLabel
import app.briralin.bookmark.OriginScreen
import pendingnavigation.PendingNavigationRepository
import app.toolitem.ContentTrackingSection
import app.rethink.detail.RethinkDetailRoute
import tools.repository.ToolsRepository
import app.regulate.RegulateUiState
import app.strategy.StrategyLandingRoute as VideoDetailRoute

class RegulateViewModel(
    private val toolsRepository: ToolsRepository,
    private val pendingNavigationRepository: PendingNavigationRepository,
    private val log: AnalyticsLogger,
    checkInRepository: CheckInRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(),
    NavigationHost {

    /**
     * Holds the navigation event state; every NavigationHost member forwards to it.
     */
    private val navigator = NavEventSender()

    /**
     * Uses groupBy, so one jsonId can map to several tools.
     */
    private val toolsByJsonId: Flow<Map<String, List<ToolItem>>>

    val uiState: RegulateUiState

    init {
        // A missing id falls back to 0L. filterNotNull drops null emissions, so later steps only
        // see an existing check-in.
        val checkIn = checkInRepository.observeCheckIn(savedStateHandle["checkInId"] ?: 0L)
            .filterNotNull()

        val moods = checkIn
            .map { it.listMoods }
            .stateInWhileSubscribed(viewModelScope, listOf())

        toolsByJsonId = toolsRepository.analytics
            .map { toolList ->
                toolList.groupBy { tool -> tool.jsonId }
            }

        // For example, moods A and B each return suggestions, and these are flattened into one
        // list. flatMapLatest drops the old lookup when the check-in emits again, and each new
        // tool map re-runs the match. distinctBy keeps the first tool for each jsonId, so a tool
        // suggested for several moods appears once.
        val toolSuggestions = checkIn
            .map { checkInAndDetails ->
                checkInAndDetails.listMoods.map { mood ->
                    toolsRepository.getToolSuggestionsByMood(mood.name)
                }.flatten()
            }
            .flatMapLatest { suggestions ->
                // Each suggestion points at tools through its video id, or its own id when it has none
                toolsByJsonId.map { toolsByKey ->
                    suggestions
                        .mapNotNull { item ->
                            toolsByKey[item.videoId ?: item.id]
                        }
                        .flatten()
                        .distinctBy { it.jsonId }
                }
            }
            .stateInWhileSubscribed(viewModelScope, listOf())

        // Must run after the flows above are assigned, since the constructor takes them in this
        // order along with the three actions.
        uiState = RegulateUiState(
            moods,
            toolSuggestions,
            ::navigateToolsTab,
            ::navigateToolItem,
            ::popBackStack
        )
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * Same as navigateTo; the second argument is passed on as popUpToStart.
     */
    fun navigateToRoute(route: String, popCurrent: Boolean) {
        navigator.navigateTo(route, popCurrent)
    }

    /** The actions RegulateUiState hands to the screen. */
    fun interface NavigateToolsTabFunction : () -> Unit
    fun interface NavigateToolItemFunction : (ToolItem) -> Unit
    fun interface PopBackStackFunction : () -> Unit

    /**
     * Does not navigate to the tools tab itself. It stores the route, with leftSwipeTransition
     * set, as pending, then pops this screen with no target route.
     */
    private fun navigateToolsTab() {
        val queryString = buildQueryString("leftSwipeTransition" to true)
        pendingNavigationRepository.setPendingRoute("tools/home?$queryString")
        popBackStack(null, false)
    }

    private fun navigateToolItem(item: ToolItem) {
        // Logs before branching, so a tap is logged even when the item falls into the else branch
        // and nothing navigates.
        log.logEvent(AnalyticsEvent.SUGGESTED_TOOL_TAPPED, item.analyticsParams())

        when (item) {
            is ToolItem.BreatheTool -> {
                // Breathe routes use the HOME origin, while the other tool types use
                // CHECK_IN_CARD. No branch pops the current screen.
                navigateToRoute(
                    BreathingDetailRoute.createRoute(item.id, originScreen = BreatheOriginScreen.HOME),
                    false
                )
            }

            is ToolItem.RethinkTool -> {
                navigateToRoute(RethinkDetailRoute.createRoute(item.id, origin = ContentTrackingSection.CHECK_IN_CARD), false)
            }

            is ToolItem.VideoTool -> {
                navigateToRoute(VideoDetailRoute.buildRoute(item.id, ContentTrackingSection.CHECK_IN_CARD), false)
            }

            is ToolItem.QuaraViaTool -> {
                navigateToRoute(item.toolOriginLabel(origin = ContentTrackingSection.CHECK_IN_CARD), false)
            }

            else -> {}
        }
    }
}
