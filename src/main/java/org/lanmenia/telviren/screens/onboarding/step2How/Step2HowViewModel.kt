/*
 * Backs an onboarding step screen through a Step2HowUiState whose items flow starts at
 * HowStepState.INITIAL. Every navigation request goes to a private NavEventSender. The screen
 * reads requests from navigationEvents and reports each one back through onNavigationHandled.
 */
package org.lanmenia.telviren.screens.onboarding.step2How

import app.util.BaseViewModel
import app.onboarding.Step2HowUiState
import howstep.HowStepState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import steps.MoodmeterDestinations

class Step2HowViewModel : BaseViewModel<Unit>(), NavigationHost {
    private val navigator = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean): Unit = navigator.popBackStack(route, inclusive)
    /**
     * The hint callback moves forward to the Step3 route, and the next callback steps back through
     * popBackStack.
     */
    val uiState = Step2HowUiState(
        items = MutableStateFlow(HowStepState.INITIAL),
        onHint = ::onContinueClick,
        onNext = { popBackStack() }
    )
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent): Unit = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    private fun onContinueClick() {
        navigator.navigateTo(MoodmeterDestinations.Step3.route, false)
    }
}
