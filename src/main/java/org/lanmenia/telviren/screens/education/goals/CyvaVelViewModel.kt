/*
 * View model for the reminder-setup pager: it forwards NavigationHost calls to a private
 * NavEventSender, exposes pagerContent as the pager's callbacks, and runs reminder scheduling in
 * viewModelScope. Its event type is PermissionRequest, and the pager receives eventFlow filtered
 * by type.
 */
package org.lanmenia.telviren.screens.education.goals

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.checkin.permission.NotificationHelper
import app.data.converter.Reminder
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.NotificationSettingsRepository
import app.util.BaseViewModel
import kotlinx.coroutines.launch
import app.datastore.DataStoreManagerImpl as NotificationScheduler
import cyvavel.CyvaVelNavigationRef
import kotlinx.coroutines.flow.filterIsInstance

class CyvaVelViewModel(
  internal val reminderRepository: NotificationSettingsRepository,
  internal val scheduler: NotificationScheduler,
  internal val notificationRepository: NotificationHelper,
  private val log: AnalyticsLogger
) : BaseViewModel<CyvaVelViewModel.PermissionRequest>(), NavigationHost {

  private val navigator = NavEventSender()
  override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
  override val navigationEvents get() = navigator.navigationEvents
  override fun onNavigationHandled(nav: NavigationEvent) = navigator.onNavigationHandled(nav)

  override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
  val pagerContent = CyvaVelUiState(
    eventsFlow = eventFlow.filterIsInstance(),
    onScheduleReminders = ::onScheduleReminders,
    onBack = CyvaVelNavigationRef(this)
  )

  private fun onScheduleReminders(reminders: List<Reminder>) {
    // Running in viewModelScope means scheduling is cancelled when the view model is cleared.
    viewModelScope.launch {
      ScheduleRemindersCoroutine(this@CyvaVelViewModel, reminders).run()
    }
  }

  sealed class PermissionRequest {
    data object ExactAlarmsPermissionRequest : PermissionRequest()
    data object NotificationPermissionRequest : PermissionRequest()
  }

  override fun onStart() {
    log.log(AnalyticsEvent.NOTIFICATIONS_MODAL_VIEWED, null)
  }
}
