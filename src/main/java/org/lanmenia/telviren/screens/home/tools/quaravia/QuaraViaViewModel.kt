/*
 * Backs the best-self tools screen by turning the repository's tool stream and saved-tool records
 * into two state flows, bundled with callbacks into one UI state. Navigation requests from both
 * the callbacks and the NavigationHost members go through one internal sender. Bookmark toggles
 * run in coroutines on the view model scope. Opening a tool logs an analytics event before it
 * navigates.
 */
package org.lanmenia.telviren.screens.home.tools.quaravia

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.NavEventSender
import app.screens.toolbox.HomeTool as ToolItem
import app.screens.toolbox.route as toolOriginLabel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.share.stateInWhileSubscribed
import state.BestSelfUiState
import app.toolitem.ContentTrackingSection
import app.util.BaseViewModel

class QuaraViaViewModel(
    private val toolsRepository: ToolsRepository,
    private val log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost {
    /**
     * Owns the navigation events. Every NavigationHost member delegates here, so the screen reads
     * events from navigationEvents and acknowledges them through onNavigationHandled.
     */
    private val navigation = NavEventSender()
    val state: BestSelfUiState
    init {
        val tools = toolsRepository.getToolsFlow(ToolTheme.BEST_SELF)
        // Items that are not QuaraViaTool are dropped instead of failing the cast. Until the
        // repository first emits, consumers see an empty list.
        val quaraViaTools = tools
            .map { list -> list.mapNotNull { it as? ToolItem.QuaraViaTool } }
            .stateInWhileSubscribed(viewModelScope, emptyList())
        // Saved tools keyed by id; every update is reported to analytics
        val toolsMapById = toolsRepository.toolDao
            .map { list -> list.associateBy { it.id } }
            .onEach { savedTools ->
                log.logEvent(
                    AnalyticsEvent.TOOLS_CATEGORY_COLLECTION_VIEWED,
                    mapOf(
                        "num_saved_tools" to savedTools.size,
                        "tool_category_name" to "Best Self",
                    ),
                )
            }
            .stateInWhileSubscribed(viewModelScope, mapOf())
        // Assigned last in init because both flows must exist first. The callbacks are method
        // references bound to this view model.
        state =
            BestSelfUiState(quaraViaTools,
                            toolsMapById,
                            onToggleBookmark = ::onToggleBookmark,
                            onNavigateToDetails = ::onNavigateToDetails,
                            popBackStack = ::popBackStack)
    }

    private fun onToggleBookmark(tool: ToolItem) {
        // The suspend repository call needs a coroutine. viewModelScope cancels it when the view
        // model is cleared.
        viewModelScope.launch {
            toolsRepository.toggleBookmark(tool)
        }
    }

    private fun onNavigateToDetails(tool: ToolItem.QuaraViaTool) {
        log.logEvent(AnalyticsEvent.TOOL_CREATE_STARTED,
            tool.analyticsParams())

        // The event is logged before navigating. The route comes from the tool, with TOOLBOX as
        // its tracking section.
        navigateToRoute(tool.toolOriginLabel(ContentTrackingSection.TOOLBOX))
    }

    fun navigateToRoute(route: String) {
        // Passes false as popUpToStart. Use navigateTo to choose otherwise.
        navigation.navigateTo(route, false)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigation.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigation.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigation.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)
}
