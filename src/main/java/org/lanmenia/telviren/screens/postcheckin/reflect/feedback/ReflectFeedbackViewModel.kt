/*
 * Backs the feedback screen shown after a check-in reflection. The check-in id comes from saved
 * navigation arguments, and a UI state object carries the submit and back callbacks. Submitting
 * starts background work on the IO dispatcher, and all navigation calls are forwarded to a single
 * NavEventSender.
 */
package org.lanmenia.telviren.screens.postcheckin.reflect.feedback

import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.util.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.rate.BriraLinOption
import Bg.ReflectFeedbackUiState
import repository.reflect.CheckInDao
import kotlinx.coroutines.flow.StateFlow
import Bg.OnSubmitContinuation
import checkin.FeedbackReason

class ReflectFeedbackViewModel(
    val reflectRepository: CheckInDao,
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {

    /**
     * Single owner of this screen's navigation events; the NavigationHost overrides below only
     * forward to it.
     */
    private val feedbackState = NavEventSender()

    /**
     * Falls back to 0 when the argument is missing from saved state.
     */
    val checkInId: Long = savedStateHandle["checkInId"] ?: 0L

    /**
     * Created once at construction, reusing the base class's isLoading.
     */
    val uiState = ReflectFeedbackUiState(
        isLoading = isLoading,
        onSubmit = ::onSubmit,
        onBack = { popBackStack(null, false) },
    )

    private fun onSubmit(toolOption: FeedbackReason?, text: String, isChecked: Boolean) {
        // Tied to viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // The continuation is built with this ViewModel and the submitted values, then invoked
            // right away.
            OnSubmitContinuation(this@ReflectFeedbackViewModel, toolOption, text, isChecked)()
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        feedbackState.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = feedbackState.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        feedbackState.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = feedbackState.navigateTo(route, popUpToStart)
}
