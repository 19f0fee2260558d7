/*
 * Handles the demographic survey intro screen. The start action logs a survey-started event and
 * then navigates to the survey, and the back action pops the stack. All navigation goes through a
 * private NavEventSender that the host observes.
 */
package org.lanmenia.telviren.screens.settings.research.demographic

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import demographic.DemographicIntroActions
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.buildQueryString
import app.util.BaseViewModel

class DemographicIntroViewModel(
    private val log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {
    private val navigator = NavEventSender()

    val actions = DemographicIntroActions(
        onStart = ::navigateToSurvey,
        onBackPress = { popBackStack() }
    )

    private fun navigateToSurvey() {
        log.logEvent(AnalyticsEvent.SURVEY_STARTED, null)
        // The survey id is added as a query string built by buildQueryString, and false is passed
        // for popUpToStart.
        navigator.navigateTo("research/survey?" + buildQueryString("id" to "demographic"), false)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
