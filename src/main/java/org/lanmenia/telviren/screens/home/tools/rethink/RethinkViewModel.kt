/*
 * Turns the repository's Rethink tool streams into screen state and forwards the screen's actions.
 * One stream keeps only RethinkTool entries. A second stream, from the category query, is keyed by
 * tool id and logs an analytics event with its size on each emission. Both become state flows that
 * start empty and are passed to RethinkUiState with three callbacks. Navigation requests go into a
 * NavEventSender, which the screen reads through navigationEvents and acknowledges through
 * onNavigationHandled.
 */
package org.lanmenia.telviren.screens.home.tools.rethink

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.screens.toolbox.HomeTool as ToolItem
import app.rethink.detail.RethinkDetailRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.rethink.RethinkUiState
import app.share.stateInWhileSubscribed
import app.toolitem.ContentTrackingSection

class RethinkViewModel(
    private val toolsRepository: ToolsRepository,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {
    private val navigator = NavEventSender()

    /**
     * Entries of other kinds are skipped instead of failing a cast, so a list of three with one
     * non-RethinkTool entry yields two.
     */
    private val tools = toolsRepository
        .getToolsFlow(ToolTheme.RETHINK)
        .bookMarked()
        .stateInWhileSubscribed(viewModelScope, listOf())

    private val bookMars = toolsRepository
        .getToolsByCategory(ToolTheme.RETHINK)
        .toToolIdMap()
        .onEach {
            log.track(
                AnalyticsEvent.TOOLS_CATEGORY_COLLECTION_VIEWED,
                mapOf(
                    "num_saved_tools" to it.size,
                    "tool_category_name" to "Rethink"
                )
            )
        }
        .stateInWhileSubscribed(viewModelScope, emptyMap())

    val uiState = RethinkUiState(
        tools,
        bookMars,
        {
            // Runs in viewModelScope so the callback returns at once, and the work ends with that
            // scope.
            viewModelScope.launch {
                toolsRepository.toggleBookmark(
                    it
                )
            }
        },
        {
            navigator.navigateTo(RethinkDetailRoute.createRoute(it, ContentTrackingSection.TOOLBOX), false)
        },
        {
            popBackStack()
        }
    )


    // Indexes the saved tools by their id, keeping their order
    private fun Flow<List<ToolItem>>.toToolIdMap(): Flow<Map<String, ToolItem>> {
        // If two tools share an id, the later one replaces the earlier entry.
        return map { listOfTools ->
            listOfTools.associateBy { it.id }
        }
    }

    private fun Flow<List<ToolItem>>.bookMarked(): Flow<List<ToolItem.RethinkTool>> {
        return map { listOfTools ->
            listOfTools.mapNotNull { it as? ToolItem.RethinkTool }
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents

    override fun onNavigationHandled(navigationEvent: NavigationEvent) {
        navigator.onNavigationHandled(navigationEvent)

    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

}
