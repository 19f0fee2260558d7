/*
 * Builds the state for a list of breathing tools from two repository flows and sends navigation
 * requests through its own event sender. One flow is narrowed to breathe tools, and the other
 * becomes a map of saved tools keyed by id. The view model also logs an analytics event each time
 * that map emits. The UI's callbacks are bound to this view model's methods.
 */
package org.lanmenia.telviren.screens.home.tools.breathe

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.screens.toolbox.HomeTool as ToolItem
import breathe.ui.BreatheUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.share.stateInWhileSubscribed
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.breathe.BreathingDetailRoute
import app.util.BaseViewModel

@HiltViewModel
class BreatheViewModel @Inject constructor(
    val toolsRepository: ToolsRepository,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {
    /**
     * The NavigationHost members below all delegate to this sender.
     */
    val navigator = NavEventSender()
    override val navigationEvents get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)
    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)

    /**
     * Built once at construction. Until each flow emits, the UI sees an empty list or map.
     * associateBy keeps the last tool for a repeated id, so two saved tools with ids a and b log
     * num_saved_tools as 2.
     */
    val state = BreatheUiState(
        tools = toolsRepository.getToolsFlow(ToolTheme.BREATHE)
            .map { tools ->
                tools.filterIsInstance<ToolItem.BreatheTool>()
            }
            .stateInWhileSubscribed(viewModelScope, initialValue = emptyList()),
        bookmarks = toolsRepository.getToolsByCategory(ToolTheme.BREATHE)
            .map { tools -> tools.associateBy { it.id } }
            .onEach { bookmarks ->
                log.logEvent(
                    AnalyticsEvent.TOOLS_CATEGORY_COLLECTION_VIEWED,
                    mapOf(
                        "num_saved_tools" to bookmarks.size,
                        "tool_category_name" to "Breathe"
                    )
                )
            }
            .stateInWhileSubscribed(viewModelScope, initialValue = emptyMap()),
        onSelect = ::onNavToBreatheDetailScreen,
        onToggleBookmark = ToggleBookmarkHandler(::onToggleBookmark),
        onBack = { popBackStack() },
    )

    fun onNavToBreatheDetailScreen(toolId: String) {
        // Passing false means the back stack is not cleared to its start.
        navigator.navigateTo(BreathingDetailRoute.createRoute(toolId = toolId), false)
    }

    fun onToggleBookmark(tool: ToolItem) {
        // The toggle runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            toolsRepository.toggleBookmark(tool)
        }
    }

    /** Saves or unsaves the tool of a card. */
    fun interface ToggleBookmarkHandler {
        /**
         * Being a fun interface lets ::onToggleBookmark convert to this type.
         */
        fun invoke(tool: ToolItem)
    }
}
