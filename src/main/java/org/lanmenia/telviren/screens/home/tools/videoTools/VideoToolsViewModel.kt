/*
 * Builds the UI state for the video tools screen of one tool theme and turns its clicks into
 * navigation requests. The theme comes from saved state and picks both the repository query and
 * the video route. Repository items are cast to video tools and held in a state flow that starts
 * as an empty list. The state also carries three callbacks, and every navigation goes through the
 * same NavEventSender that the screen observes.
 */
package org.lanmenia.telviren.screens.home.tools.videoTools

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.briralin.bookmark.OriginScreen
import app.screens.toolbox.HomeTool as ToolItem
import kotlinx.coroutines.flow.map
import app.lessonvideo.LessonVideoRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import tools.repository.ToolsRepository
import app.share.stateInWhileSubscribed
import app.strategy.StrategyLandingRoute
import app.toolitem.SelectionState
import app.util.BaseViewModel
import app.tools.videotool.VideoToolsUiState

class VideoToolsViewModel(toolsRepository: ToolsRepository, savedStateHandle: SavedStateHandle) :
    BaseViewModel<Unit>(), NavigationHost {
    val navigator = NavEventSender()

    /**
     * Read once when the view model is built, with MOVE when the key is absent; later changes to
     * saved state are not seen.
     */
    val toolTheme: ToolTheme = savedStateHandle["toolTheme"] ?: ToolTheme.MOVE

    /**
     * Every item the repository emits for this theme must be a VideoTool, or the cast throws
     * inside the flow.
     */
    val toolsUiState = toolsRepository.getToolsFlow(toolTheme).map {
        it.map { it as ToolItem.VideoTool }
    }.stateInWhileSubscribed(viewModelScope, emptyList()).
            let { toolsListFlow ->
                VideoToolsUiState (
                    theme = toolTheme,
                    strategies = toolsListFlow,
                    onVideoToolClick = ::navToVideoLandingScreen,
                    onVideoButtonClick = ::navToMoveVideoScreen,
                    onBack = ::popBackStack,
                )

            }


    /**
     * The callbacks in the UI state reach the screen only through these NavigationHost members,
     * each of which hands off to navigator.
     */
    override fun navigateTo(route: String, popUpToStart: Boolean) =
        navigator.navigateTo(route = route, popUpToStart = popUpToStart)

    override val navigationEvents get() = navigator.navigationEvents

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigator.popBackStack(route, inclusive)

    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    private fun navToVideoLandingScreen(strategyId: String) {
        // The landing screen is opened filtered to CATEGORY, and passing false for popUpToStart
        // keeps the current back stack.
        navigateTo(
            StrategyLandingRoute.buildRoute(
                strategyId,
                selectionStateFilter = SelectionState.CATEGORY
            ),
            false
        )
    }

    /**
     * Opens the video with the landing screen beneath it in the back stack
     */
    private fun navToMoveVideoScreen(strategyId: String) {
        // The landing route here is built without the CATEGORY filter that navToVideoLandingScreen
        // uses, and the video route also gets toolTheme and the TOOLS origin.
        val backStack = listOf(
            StrategyLandingRoute.buildRoute(strategyId),
            LessonVideoRoute.buildRoute(strategyId, toolTheme, OriginScreen.TOOLS)
        )
        navigator.navigate(NavigationEvent.NavigateWithBackStack(backStack))
    }

    /**
     * SAM types with the same shapes as the click callbacks: the first two take a strategy id, the
     * last takes nothing.
     */
    fun interface NavToVideoLandingAction : (String) -> Unit

    fun interface NavToMoveVideoAction : (String) -> Unit

    fun interface PopBackStackAction : () -> Unit
}
