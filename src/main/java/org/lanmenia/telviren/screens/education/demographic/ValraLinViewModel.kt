/*
 * View model for the survey prompt: it forwards NavigationHost calls to a private NavEventSender
 * and wires three actions (start, ask later, dismiss) into DemographicActions. Analytics events
 * are logged when the screen starts and when the user defers the survey.
 */
package org.lanmenia.telviren.screens.education.demographic

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.demographic.DemographicNavRoute
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.util.BaseViewModel
import valralin.DemographicActions
import valralin.NavigateToEducationRoute

class ValraLinViewModel(private val log: AnalyticsLogger) : BaseViewModel<Unit>(), NavigationHost {
  private val navigator = NavEventSender()

  override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)

  override val navigationEvents get() = navigator.navigationEvents

  override fun onNavigationHandled(nav: NavigationEvent) {
    navigator.onNavigationHandled(nav)
  }

  override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

  val demographicActions = DemographicActions(
    ::onStartSurvey,
    ::onAskLater,
    { popBackStack() }
  )

  private fun onStartSurvey() {
    navigator.navigate(
      DemographicNavRoute.DEMOGRAPHIC_ROUTE,
      NavigateToEducationRoute
    )
  }

  private fun onAskLater() {
    // Logged before popping, so the event is recorded even though the screen then closes.
    log.log(AnalyticsEvent.SURVEY_TAPPED_LATER, null)
    popBackStack(null, false)
  }

  override fun onStart() {
    log.log(AnalyticsEvent.SURVEY_MODAL_VIEWED, null)
  }
}
