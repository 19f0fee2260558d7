/*
 * Backs one journey step screen by following the step number held in saved state. The matching
 * step from the repository is mirrored into watchVideoState, and a step list without step 11 is
 * shared while subscribed. One view event is logged at creation. uiState has to be assigned inside
 * init because it takes flows built there together with the click handlers. The handlers send
 * navigation events, and the video handler also logs analytics.
 */
package org.lanmenia.telviren.screens.home.journey

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import journeymap.MapRoutes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import app.repository.JourneyRepository
import app.share.stateInWhileSubscribed
import app.journey.ui.JourneyStepUiState
import app.journey.ui.JourneyStepViewDestination
import app.util.BaseViewModel

class JourneyStepViewModel(
    journeyRepository: JourneyRepository,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    val watchVideoState = MutableStateFlow<UserJourneyStep?>(null)
    val uiState: JourneyStepUiState

    init {
        // Defaults to 1 when no "stepNumber" is saved, and as a StateFlow it also picks up later
        // writes to that key.
        val stepNumber = savedStateHandle.getStateFlow("stepNumber", 1L)
        val steps =
            journeyRepository.journeyState.map { entities ->
                // step 11 is left out of the listed steps
                entities.filter { it.step != 11L }
            }.stateInWhileSubscribed(viewModelScope, emptyList<UserJourneyStep>())

        // When the number changes, flatMapLatest drops the observer for the previous step. Null
        // lookups are skipped, so watchVideoState keeps the last step found instead of returning
        // to null.
        stepNumber.filterNotNull()
            .flatMapLatest { step -> journeyRepository.observeJourneyStep(step) }
            .filterNotNull()
            .onEach { watchVideoState.value = it }
            .launchIn(viewModelScope)

        // Read once, so the event carries the number present at creation, for example 1 when none
        // was passed.
        val step = stepNumber.value
        log.logEvent(
            AnalyticsEvent.MILESTONE_VIEWED,
            mapOf<String, Any>("step" to step)
        )

        uiState =
            JourneyStepUiState(
                watchVideoState,
                steps,
                ::popBackStack,
                ::onWatchVideoClick,
                ::onJourneyClick,
                ::onMapBtnClick
            )
    }

    private fun onWatchVideoClick(stepNumber: Long) {
        // For step 3 this logs video_id "journey-chapter-3" and then navigates to
        // "journeyVideo/3".
        log.logEvent(
            AnalyticsEvent.LEARN_WATCH_START,
            mapOf<String, Any>("step" to stepNumber, "video_id" to "journey-chapter-$stepNumber")
        )
        navigateTo("journeyVideo/$stepNumber", true)
    }

    private fun onJourneyClick(step: UserJourneyStep) {
        // The route comes from the clicked step's own number, not from the number held in saved
        // state.
        navigateTo(JourneyStepViewDestination.routeFor(step.step), false)
    }

    private fun onMapBtnClick() {
        navigateTo(MapRoutes.Destination.route, false)
    }
}
