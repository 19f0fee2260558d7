package org.lanmenia.telviren.screens.onboarding.step2How

import app.util.BaseViewModel
import flow.Flow2
import flow.StateFlowFactory
import howstep.HowStepState
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import onboarding.StepEventBinder
import steps.MoodmeterDestinations

/**
 * Navigation requests go to a private NavEventSender, whose event flow is exposed as events.
 */
class Step2HowViewModel : BaseViewModel<Unit>(), NavigationHost {
    private val navigator = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean): Unit = navigator.popBackStack(route, inclusive)
    /**
     * Continue moves forward to Step3, while marking the step complete pops the back stack with
     * whatever route and inclusive flag the binder passes.
     */
    val eventBinder = StepEventBinder(
        completionFlow = StateFlowFactory.create(HowStepState.INITIAL),
        onNavigateNext = ::onContinueClick,
        onMarkComplete = ::popBackStack
    )
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent): Unit = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    private fun onContinueClick() {
        navigator.navigateTo(MoodmeterDestinations.Step3.route, false)
    }
}
