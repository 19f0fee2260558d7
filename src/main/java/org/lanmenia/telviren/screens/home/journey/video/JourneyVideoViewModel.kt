/*
 * Drives the video screen for one journey step, whose number comes from saved state. The player
 * reports through the callbacks in uiState. On stop, it logs an exit and returns to the step's
 * view. On back, it only returns. On completion, a coroutine stores the step as current and logs
 * two watch events. Navigation goes through a NavEventSender, and the screen reads and
 * acknowledges its events.
 */
package org.lanmenia.telviren.screens.home.journey.video

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.journey.ui.JourneyStepViewDestination
import journey.JourneyVideoUiState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.JourneyRepository
import app.util.BaseViewModel

class JourneyVideoViewModel(
    private val journeyRepository: JourneyRepository,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {
    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents
    private val navigator = NavEventSender()
    /**
     * Defaults to step 1 when saved state has no "stepNumber" entry; the callbacks read its value
     * when they run, not when uiState is built.
     */
    private val stepNumber: StateFlow<Long> = savedStateHandle.getStateFlow("stepNumber", 1L)
    val uiState = JourneyVideoUiState(
        stepNumber = stepNumber,
        onStopped = { positionMs, totalMs ->
            logVideoWatched(AnalyticsEvent.LEARN_WATCH_EXITED, positionMs, totalMs)
            navigateToStep(JourneyStepViewDestination.routeFor(stepNumber.value), true)
        },
        onBack = {
            navigateToStep(JourneyStepViewDestination.routeFor(stepNumber.value), true)
        },
        onCompleted = { positionMs, totalMs ->
            viewModelScope.launch(launchContext) {
                // The step is stored before either event is logged, so both events are sent only
                // after this call returns.
                journeyRepository.setCurrentStep(stepNumber.value)
                logVideoWatched(AnalyticsEvent.LEARN_WATCH_COMPLETED, positionMs, totalMs)
                // The video played to its end: also logged as finished (the first commit's journey/VideoEndedCoroutine.kt).
                logVideoWatched(AnalyticsEvent.LEARN_WATCH_FINISHED, positionMs, totalMs)
            }
        }
    )

    /**
     * The second argument reaches the navigator as popUpToStart.
     */
    fun navigateToStep(route: String, inclusive: Boolean) {
        navigator.navigateTo(route, inclusive)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigator.popBackStack(route, inclusive)

    override fun onNavigationHandled(navigationEvent: NavigationEvent) =
        navigator.onNavigationHandled(navigationEvent)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * watched_percent is a fraction, not multiplied by 100: 30000 of 120000 ms logs 0.25, and a
     * total of 0 logs 0 instead of dividing by zero.
     */
    private fun logVideoWatched(event: AnalyticsEvent, watchedMs: Long, totalMs: Long) {
        val step = stepNumber.value
        val videoId = "journey-chapter-$step"
        log.logEvent(event, mapOf(
            "step" to step,
            "video_id" to videoId,
            "watched_duration" to watchedMs,
            "watched_percent" to if (totalMs > 0) watchedMs.toFloat() / totalMs else 0f
        ))
    }
}
