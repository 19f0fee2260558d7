/*
 * Holds the certificate screen's progress counter and the most recently completed journey step.
 * The screen's back and share actions are built alongside them. On creation it hands progressState
 * to setupTransitionCoroutine in viewModelScope with exceptionHandler, giving popBackStack as the
 * block to run.
 */
package org.lanmenia.telviren.screens.home.journey.certificate

import androidx.lifecycle.viewModelScope
import certificate.Certificate101UiState
import certificate.setupTransitionCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.JourneyRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

class Certificate101ViewModel(journeyRepository: JourneyRepository) : BaseViewModel<Unit>(),
    NavigationHost by NavEventSender() {
    val progressState = MutableStateFlow(0)
    /**
     * Empty journey lists are filtered out, so the value stays at its last state (null at start).
     * Otherwise it is the last step with isComplete set, or null if none is.
     */
    val stepsState = Certificate101UiState(
        progressState,
        journeyRepository.journeyState.filter { it.isNotEmpty() }.mapLatest { steps -> steps.lastOrNull { it.isComplete } }.stateInWhileSubscribed(viewModelScope, null),
        ::popBackStack,
        {}
    )

    init {
        viewModelScope.launch(exceptionHandler) {
            progressState.setupTransitionCoroutine {
                popBackStack()
            }
        }
    }

    /** Leaves the certificate. */
    fun interface CertificatePopBackStackAction : () -> Unit

    /** The share button (does nothing). */
    fun interface EmptyAction : () -> Unit
}
