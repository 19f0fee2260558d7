/*
 * Builds the state for a screen of learn-theme tools, wires its clicks to navigation, and logs an
 * analytics event each time the learn category's tool list emits. The saved list keeps only
 * LearnTool entries and is shared as a state flow that starts empty. All navigation goes through
 * the delegated NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.learn

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.screens.toolbox.HomeTool
import app.share.stateInWhileSubscribed
import app.strategy.StrategyLandingRoute
import app.toolitem.SelectionState
import app.alrivik.AlriVikState
import app.util.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import help.HelpRoute

class AlriVikViewModel(
    toolsRepository: ToolsRepository,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * savedTools runs the repository flow only while the state has subscribers, and reads as an
     * empty list until the first emission.
     */
    val screenState: AlriVikState = AlriVikState(
        savedTools = toolsRepository
            .getToolsFlow(ToolTheme.LEARN)
            .savedTools()
            .stateInWhileSubscribed(viewModelScope, emptyList()),
        onStrategyCategoryClick = ::navToVideoLandingScreen,
        onBackClick = ::popBackStack,
        onHelpClick = { navigateTo(HelpRoute.route, false) },
    )

    init {
        // Each emission logs one event. Keying by id merges repeated ids, so three tools where two
        // share an id report num_saved_tools as 2.
        toolsRepository
            .getToolsByCategory(ToolTheme.LEARN)
            .toolsById()
            .onEach { tools ->
                log.logEvent(
                    AnalyticsEvent.TOOLS_CATEGORY_COLLECTION_VIEWED, mapOf(
                        "num_saved_tools" to tools.size,
                        "tool_category_name" to "Emotions 101",
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    private fun navToVideoLandingScreen(category: String) {
        // The landing route opens with the chosen category marked as the selection.
        val route = StrategyLandingRoute.buildRoute(category, selectionState = SelectionState.CATEGORY)
        navigateTo(route, false)
    }

    /**
     * associateBy keeps the last tool seen for any repeated id.
     */
    private fun Flow<List<HomeTool>>.toolsById() = this
        .map { it.associateBy(HomeTool::id) }

    private fun Flow<List<HomeTool>>.savedTools() =
        this.map { it.filterIsInstance<HomeTool.LearnTool>() }

    fun interface NavToVideoLandingFunction : (String) -> Unit
}
