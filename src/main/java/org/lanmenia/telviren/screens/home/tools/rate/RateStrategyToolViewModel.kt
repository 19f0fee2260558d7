/*
 * Backs a screen for rating a tool: the tool is looked up by toolId and toolType from the
 * navigation arguments, its bookmark state follows that tool, and RateStrategyToolUiState bundles
 * both flows with callbacks. Bookmark toggles and ratings are handed to ToggleBookmarkCoroutine
 * and OnBriraLinCoroutine, each given this view model. Back navigation goes either to the previous
 * entry or to a route chosen by originScreen, and every navigation call goes through a private
 * NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.rate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkin.CheckInRoute
import app.share.stateInWhileSubscribed
import home.HomeNestedDestination
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.briralin.bookmark.OnBriraLinCoroutine
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.ToolRate
import app.briralin.bookmark.RateStrategyToolUiState
import app.briralin.bookmark.ToggleBookmarkCoroutine
import zalvador.ZalvaDorService
import tools.repository.ToolsRepository
import app.mood.ui2.ToolsRoute
import app.util.BaseViewModel

@OptIn(ExperimentalCoroutinesApi::class)
class RateStrategyToolViewModel(
    internal val toolsRepository: ToolsRepository,
    private val toolsRatingRepository: ZalvaDorService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() {
        return navigator.navigationEvents
    }

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * Missing arguments fall back to an empty id, ToolTheme.LEARN and OriginScreen.TOOLS.
     */
    val toolId = savedStateHandle.get<String>("toolId") ?: ""

    private val toolType = savedStateHandle.get<ToolTheme>("toolType") ?: ToolTheme.LEARN
    private val originScreen = savedStateHandle.get<OriginScreen>("originScreen") ?: OriginScreen.TOOLS

    internal val toolState =
        toolsRepository.getToolNamed(toolId, toolType).stateInWhileSubscribed(viewModelScope, null)

    /**
     * flatMapLatest drops the bookmark flow of a previous tool when a new one arrives, and the
     * value stays false until a tool has loaded.
     */
    private val isMarked = toolState.filterNotNull().flatMapLatest { tool ->
        toolsRepository.isBookmarked(tool)
    }.stateInWhileSubscribed(viewModelScope, false)

    val screenState = RateStrategyToolUiState(
        toolTheme = toolType,
        toolState = toolState,
        isBookmarked = isMarked,
        onToggleBookmark = {
            viewModelScope.launch(uiDispatcher) {
                ToggleBookmarkCoroutine(this@RateStrategyToolViewModel)()
            }
        },
        onNavigateBackToOverviewScreen = {
            navigateBackToOrigin(this)
        },
        onNavigateToNextScreen = { popBackStack() },
        onNavigateToPreviousScreen = { popBackStack() },
        onBriraLin = { rating ->
            toolState.value?.let {
                toolsRatingRepository.briraLin(it, rating).onEach { event ->
                    OnBriraLinCoroutine(event, this, rating)()
                }.launchIn(viewModelScope)
            }
        }
    )

    companion object {
        fun navigateBackToOrigin(model: RateStrategyToolViewModel) {
            // The when has no else branch, so it covers every OriginScreen value. CHECKIN uses a
            // fixed route, while the other two origins ask their destination for its current key.
            val route: String =
                when (model.originScreen) {
                    OriginScreen.CHECKIN -> CheckInRoute.CHECK_IN_ROUTE.route
                    OriginScreen.TOOLDETAIL -> HomeNestedDestination.currentKey()
                    OriginScreen.TOOLS -> ToolsRoute.currentKey()
                }
            model.popBackStack(route, false)
        }
    }

    /**
     * These fun interfaces extend function types, so a lambda converts to them and an instance can
     * be called directly.
     */
    fun interface ToggleBookmarkAction : () -> Unit

    fun interface DoneClickAction : () -> Unit

    fun interface PopBackStackAction : () -> Unit

    fun interface PopBackStackAction2 : () -> Unit

    fun interface BriraLinAction : (ToolRate) -> Unit
}
