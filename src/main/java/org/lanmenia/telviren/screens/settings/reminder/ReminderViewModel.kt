/*
 * Backs the reminder settings screen by turning repository, datastore and auth flows into state
 * and bundling them with action handlers in one ReminderCallbacks object. Each action launches a
 * coroutine in viewModelScope, so the work is cancelled when the view model is cleared. Schedule,
 * edit and delete calls return flows that are collected to completion, while the toggles call
 * setters directly. Navigation is forwarded to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.reminder

import auth.AuthRepository
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManagerImpl
import insights.notifications.InsightsNotificationScheduler
import java.time.LocalTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.NotificationSettingsRepository
import org.lanmenia.telviren.data.local.entity.NotificationType
import app.data.converter.Reminder
import app.reminder.ReminderCallbacks
import app.settings.devmode.SettingsCollectorContract
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

class ReminderViewModel(
    private val reminderRepository: NotificationSettingsRepository,
    private val dataStoreManager: DataStoreManagerImpl,
    private val authRepository: AuthRepository,
    private val settingsService: SettingsCollectorContract,
    private val insightsNotificationsRepository: InsightsNotificationScheduler,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    /**
     * Each state starts from the initial value given here (false or an empty list) until its
     * source emits, so the screen first renders with every switch off and no reminders.
     */
    private val enabled = reminderRepository.observeEnabled()
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * An error from the settings flow is passed to the logger and ends that flow rather than
     * reaching the collector, and the state keeps the last list it had.
     */
    private val reminders =
        reminderRepository.observeSettings()
            .catch { log.logError(it) }
            .stateInWhileSubscribed(viewModelScope, emptyList())

    private val signedIn = authRepository.observeSignedIn()
        .stateInWhileSubscribed(viewModelScope, false)

    private val friendNotifications = dataStoreManager.getFriendNotificationsEnabled()
        .stateInWhileSubscribed(viewModelScope, false)

    private val insightsNotifications = insightsNotificationsRepository
        .observeInsightsNotifications()
        .stateInWhileSubscribed(viewModelScope, false)

    /**
     * The UI gets both state and actions through this one object; exactRemindersAvailable is
     * passed as a function, so it is evaluated on each call rather than once.
     */
    val callbacks = ReminderCallbacks(
        reminders = reminders,
        enabled = enabled,
        signedIn = signedIn,
        friendNotificationsAllowed = friendNotifications,
        insightsNotifications = insightsNotifications,
        exactRemindersAvailable = ::exactRemindersAvailable,
        onEditReminder = ::editReminder,
        onAddReminder = ::addReminder,
        onDeleteReminder = ::deleteReminder,
        onUpdateDailyReminders = ::updateDailyReminder,
        onTurnOffAllReminders = ::turnOffAllNotifications,
        onToggleFriendRequestNotifications = ::toggleFriendNotifications,
        onToggleWeeklyReminders = ::toggleWeeklyReminderNotifications,
        onBackPress = { popBackStack() },
    )

    /**
     * This is a one-off check against the repository, unlike the observed enabled state.
     */
    private fun exactRemindersAvailable(): Boolean = reminderRepository.isEnabled()

    private fun addReminder(time: LocalTime, type: NotificationType) {
        viewModelScope.launch {
            // An empty collect() drives the returned flow so the scheduling runs, and any values
            // it emits are dropped.
            reminderRepository.scheduleReminder(time, type).collect()
        }
    }

    private fun editReminder(reminder: Reminder) {
        viewModelScope.launch {
            reminderRepository.updateReminder(reminder).collect()
        }
    }

    private fun deleteReminder(reminder: Reminder) {
        viewModelScope.launch {
            reminderRepository.cancelNotification(reminder).collect()
        }
    }

    /**
     * The launched Job is returned so a caller can wait for or cancel the write.
     */
    private fun updateDailyReminder(enabled: Boolean): Job = viewModelScope.launch {
        reminderRepository.setEnabled(enabled)
    }

    private fun toggleFriendNotifications(enabled: Boolean) {
        viewModelScope.launch {
            dataStoreManager.setFriendNotificationsEnabled(enabled)
        }
    }

    /**
     * The weekly reminders switch writes the insights notification setting, which feeds the
     * insightsNotifications state.
     */
    private fun toggleWeeklyReminderNotifications(enabled: Boolean) {
        viewModelScope.launch {
            insightsNotificationsRepository.setInsightsNotificationsEnabled(enabled)
        }
    }

    /**
     * The three writes run one after another in a single coroutine, so if one throws, the later
     * ones are skipped.
     */
    private fun turnOffAllNotifications(): Job = viewModelScope.launch {
        reminderRepository.setEnabled(false)
        dataStoreManager.setFriendNotificationsEnabled(false)
        insightsNotificationsRepository.setInsightsNotificationsEnabled(false)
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
