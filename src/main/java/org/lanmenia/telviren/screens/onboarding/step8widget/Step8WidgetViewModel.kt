/*
 * Drives the add-widget onboarding step. Three button callbacks and a repository listener all
 * become navigation events held by one NavEventSender. The screen reads those events through
 * navigationEvents and acknowledges each one with onNavigationHandled. Both the second button and
 * any widget emission lead to the regulate step, so adding a widget moves the user on without a
 * tap.
 */
package org.lanmenia.telviren.screens.onboarding.step8widget

import onboarding.step8.widget.Step8UiState
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import screens.education.widgets.WidgetsEducationRoute
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.onboarding.regulate.Step9RegulateRoute
import widget.SharedWidgetRepository

class Step8WidgetViewModel(
    private val sharedWidgetRepository: SharedWidgetRepository,
    private val log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {


    private val navigator = NavEventSender()

    /**
     * The callbacks are passed by position. The first logs the step view and opens widget
     * education with its intro skipped, the second goes straight to the regulate step, and the
     * third goes back.
     */
    val buttonActions =
        Step8UiState(
            {
                log.log(AnalyticsEvent.ONBOARDING_STEP_VIEWED, mapOf("step" to "add-widget"))
                navigateToRoute(WidgetsEducationRoute.buildRoute(skipIntro = true), false)
            },
            {
                navigateToRoute(Step9RegulateRoute.route, false)
            },
            { popBackStack() }
        )

    /**
     * Collection runs in viewModelScope, so it ends with the view model. Every emission sends the
     * same route whatever its value, so repeated emissions send repeated events.
     */
    init {
        // Moves on to the next step whenever the shared widget repository emits
        sharedWidgetRepository.widgetFlow()
            .onEach {
                navigateToRoute(Step9RegulateRoute.route, false)
            }
            .launchIn(viewModelScope)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /**
     * Clears the shared widget repository when this step's view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        sharedWidgetRepository.clear()
    }

    /**
     * This has the same effect as navigateTo, with clearBackstack passed as the navigator's
     * popUpToStart flag.
     */
    fun navigateToRoute(route: String, clearBackstack: Boolean) {
        navigator.navigateTo(route, clearBackstack)
    }
}
