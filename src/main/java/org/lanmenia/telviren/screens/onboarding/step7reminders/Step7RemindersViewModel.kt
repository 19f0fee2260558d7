/*
 * Drives the onboarding reminders step. The initial reminder list is built once from the frequency
 * argument, then shown and edited through ReminderUiState. The user either saves the reminders
 * with reminders enabled and moves to the widget step, or skips, which completes onboarding and
 * opens home with popUpToStart set. Creating the ViewModel logs a notifications request with the
 * number of reminders offered, and navigation goes through one NavEventSender.
 */
package org.lanmenia.telviren.screens.onboarding.step7reminders

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.onboarding.reminders.ReminderUiState
import app.repository.NotificationSettingsRepository
import app.util.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.converter.Reminder
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType
import onboarding.step8.widget.ReminderStep
import java.time.LocalTime

class Step7RemindersViewModel(
    private val reminderRepository: NotificationSettingsRepository,
    private val analytics: DataStoreManagerImpl,
    private val logger: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {
    val navigation = NavEventSender()
    override val navigationEvents get() = navigation.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigation.onNavigationHandled(event)
    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)
    override fun popBackStack(route: String?, inclusive: Boolean) = navigation.popBackStack(route, inclusive)

    val reminders = MutableStateFlow(
        value = run {
            // Reads the argument under the frequency key that the goal step appends to its route.
            // A missing value gives null and falls to the else branch.
            val frequency = savedStateHandle.get<FrequencyType>("frequency")

            // Each time slot has a fixed id from 1 to 4. updateReminder matches on these ids, so
            // they must stay distinct.
            val morning = Reminder(
                id = 1,
                time = MORNING_TIME,
            )

            val afternoon = Reminder(
                id = 2,
                time = AFTERNOON_TIME,
            )

            val evening = Reminder(
                id = 3,
                time = EVENING_TIME,
            )

            val night = Reminder(
                id = 4,
                time = NIGHT_TIME
            )

            // Without a frequency all four reminders are offered.
            when (frequency) {
                FrequencyType.ONE_PER_DAY -> listOf(
                    morning
                )

                // Two a day takes the morning and night slots, 08:15 and 21:30, and skips the
                // midday ones.
                FrequencyType.TWO_PER_DAY -> listOf(
                    morning,
                    night
                )

                FrequencyType.THREE_PER_DAY -> listOf(
                    morning,
                    afternoon,
                    evening
                )

                else -> listOf(
                    morning,
                    afternoon,
                    evening,
                    night
                )
            }
        }
    )


    val uiState = ReminderUiState(
        reminders = reminders,
        onExactAlarmRequest = ::exactRemindersAvailable,
        onReminderChanged = ::updateReminder,
        onEnableReminders = ::scheduleReminders,
        onSkipButtonClick = ::onSkipButtonClick,
        onBackButtonClick = { popBackStack() }
    )

    init {
        // This block runs once per ViewModel, after reminders is initialised because it is
        // declared above. For example, THREE_PER_DAY logs notif_count 3.
        logger.log(
            event = AnalyticsEvent.NOTIFICATIONS_REQUEST,
            params = mapOf("enabled" to true, "notif_count" to reminders.value.size),
        )
    }

    private fun exactRemindersAvailable(): Boolean = reminderRepository.isEnabled()

    private fun updateReminder(reminder: Reminder) {
        // Replaces reminders by id without changing their order. An id that is not in the list
        // changes nothing.
        reminders.update { current -> current.map { if (it.id == reminder.id) reminder else it } }
    }

    private fun scheduleReminders() {
        // Both repository calls and the navigation run in order inside one coroutine, so an
        // exception from either call ends it before navigateTo is reached.
        viewModelScope.launch {
            // The daily reminders are on, as the reminder settings' switch sets them (it arms the stored ones, none yet).
            reminderRepository.setEnabled(true)
            reminderRepository.saveReminders(reminders.value)
            // With the reminders set, onboarding goes on to the widget step.
            navigateTo(ReminderStep.route, false)
        }
    }

    /**
     * Skipping saves no reminders: it completes onboarding, then home opens (as the finish does).
     */
    private fun onSkipButtonClick() {
        viewModelScope.launch {
            // Completion finishes before navigation because both steps run in the same coroutine.
            analytics.completeOnboarding()
            navigateTo("home", true)
        }
    }

    companion object {
        /**
         * Default times for the four slots, given as local wall-clock times with no zone.
         */
        private val MORNING_TIME: LocalTime = LocalTime.of(8, 15)
        private val AFTERNOON_TIME: LocalTime = LocalTime.of(12, 45)
        private val EVENING_TIME: LocalTime = LocalTime.of(17, 30)
        private val NIGHT_TIME: LocalTime =  LocalTime.of(21, 30)
    }
}
