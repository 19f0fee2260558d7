/*
 * Drives the welcome onboarding step: on creation it logs a view event and starts a background
 * mood load, and it exposes click handlers for skip and continue. Navigation requests go to the
 * NavEventSender in navigationState, whose event stream the screen observes through NavigationHost
 * and acknowledges with onNavigationHandled. Continue navigates to the notification route, while
 * skip logs a tap and runs CompleteOnboardingCoroutine with this view model.
 */
package org.lanmenia.telviren.screens.welcome

import app.welcome.CompleteOnboardingCoroutine
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.MoodRepository
import app.datastore.DataStoreManagerImpl
import app.welcome.ClickHandlers

class WelcomeViewModel(
	val moodRepository: MoodRepository,
    val appSettings: DataStoreManagerImpl,
    private val log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost {
    val navigationState = NavEventSender()
	override fun popBackStack(route: String?, inclusive: Boolean) { navigationState.popBackStack(route, inclusive) }
	override val navigationEvents get() = navigationState.navigationEvents
	override fun onNavigationHandled(event: NavigationEvent) { navigationState.onNavigationHandled(event) }

	override fun navigateTo(route: String, popUpToStart: Boolean) = navigationState.navigateTo(route, popUpToStart)
	/**
	 * Forwards inclusive as the popUpToStart argument of navigateTo; onContinueClick passes false.
	 */
	fun navigate(route: String, inclusive: Boolean) { navigationState.navigateTo(route, inclusive) }
	
	/**
	 * Holds bound references to this instance's two click methods.
	 */
	val clickHandlers = ClickHandlers(
        onSkipClick = this::onSkipClick,
        onContinueClick = this::onContinueClick
    )

    init {
        log.logEvent(AnalyticsEvent.ONBOARDING_STEP_VIEWED, mapOf("step" to "welcome"))
        // Runs in viewModelScope with bgContext, so the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch(bgContext) {
            moodRepository.getAllMoods()
        }
    }

    fun onSkipClick() {
        log.logEvent(AnalyticsEvent.ONBOARDING_TAPPED_SKIP, mapOf("step" to "welcome"))
        // Only skip passes inclusive = true; continue passes false, so the two routes leave the
        // back stack in different states. Skipping completes onboarding first (CompleteOnboardingCoroutine).
        viewModelScope.launch { CompleteOnboardingCoroutine(this@WelcomeViewModel).run() }
    }

    fun onContinueClick() {
        navigate(AppRoutes.NOTIFICATION, false)
    }
}
