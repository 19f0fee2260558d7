/*
 * Reads a strategy id, origin screen and tool theme from saved state, follows that strategy from a
 * preference source and turns its step list into numbered recommendations for the screen state.
 * Navigation requests go to a NavEventSender, whose navigationEvents this class exposes as its
 * NavigationHost. Starting the activity builds a rating route from the id, theme and origin, and a
 * view event is logged when an id is present.
 */
package org.lanmenia.telviren.screens.home.tools.instructions

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.learn.LearnInstructionsUiState
import app.data.converter.Recommendation
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.repository.PreferenceSource
import app.briralin.bookmark.OriginScreen
import app.briralin.bookmark.RateStrategyToolRoute
import app.share.stateInWhileSubscribed

class LearnInstructionsViewModel(
    log: AnalyticsLogger,
    strategyRepository: PreferenceSource,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(),NavigationHost{
    val stateHolder= NavEventSender()
    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = stateHolder.navigationEvents

    /**
     * May be null; then no view event is logged and onStartActivity does nothing.
     */
    private val strategyId: String? = savedStateHandle["id_strategy"]
    /**
     * Falls back to TOOLS when the key is absent.
     */
    private val originScreen: OriginScreen =
        savedStateHandle["originScreen"] ?: OriginScreen.TOOLS
    /**
     * Falls back to MOVE when the key is absent.
     */
    private val toolTheme: ToolTheme= savedStateHandle["toolTheme"] ?: ToolTheme.MOVE
    /**
     * The comparator drops any emission with the same id as the one before it, so an update that
     * keeps the id but changes the steps never reaches the screen; two nulls also count as equal.
     */
    private val strategy = strategyRepository.getPreferenceFlow(strategyId ?: "").distinctUntilChanged { old, new ->
        old?.id == new?.id
    }.stateInWhileSubscribed(viewModelScope, null)

    /**
     * Must stay below strategy: property initializers run in order, and strategy.map is called
     * here at construction.
     */
    val navigationActions=LearnInstructionsUiState(
            strategy = strategy,
            steps = strategy.map { strategy ->
                strategy?.stepList?.mapIndexed { index, step ->
                    // Split each step at its first ':' into a title and a text
                    val parts = step.split(":", limit = 2)
                    // Example: step "Breathe: slowly" at index 0 gives "Breathe", 1, "slowly".
                    // Without ':' the text is empty. Only the text is trimmed.
                    Recommendation(
                        index + 1,
                        parts.first(),
                        (parts.getOrNull(1) ?: "").trim()
                    )
                } ?: emptyList()
            }.stateInWhileSubscribed(
                viewModelScope,
                emptyList()
            ),
            onBackClick = { popBackStack() },
            onStartActivity = {
                strategyId?.let {
                    // Only runs when strategyId is not null; the id is passed as toolId.
                    val destination = RateStrategyToolRoute.buildRoute(
                        toolId = it,
                        toolType = toolTheme,
                        originScreen = originScreen
                    )
                    stateHolder.navigateTo(destination, false)
                }
            }
        )

    /**
     * onBackClick calls popBackStack() with no arguments, which compiles only because
     * NavigationHost declares the defaults used here.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) {
       stateHolder.popBackStack(route,inclusive)
    }

    override fun onNavigationHandled(event: NavigationEvent) {
      stateHolder.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = stateHolder.navigateTo(route, popUpToStart)

    /**
     * Runs after every property initializer above it.
     */
    init {
        // Analytics
        strategyId?.let {
            // The strategy id is sent under the key video_id.
            log.logEvent(
                AnalyticsEvent.REGULATE_STEPS_VIEWED,
                mapOf("video_id" to it)
            )
        }
    }
}
