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
    override val events: Flow2<NavigationEvent> get() = navigator.eventFlow
    override fun setNavigator(event: NavigationEvent): Unit = navigator.setNavigator(event)

    private fun onContinueClick() {
        navigator.navigate(MoodmeterDestinations.Step3.route, false)
    }
}
