package app.onboarding.reminders

import app.data.converter.Reminder
import kotlinx.coroutines.flow.StateFlow

/** The reminders step: the reminders to set, and what the step does with them. */
data class ReminderUiState(
    val reminders: StateFlow<List<Reminder>>,
    /** Whether exact alarms may be set (asked before the reminders are saved). */
    val onExactAlarmRequest: () -> Boolean,
    val onReminderChanged: (Reminder) -> Unit,
    val onEnableReminders: () -> Unit,
    val onSkipButtonClick: () -> Unit,
    val onBackButtonClick: () -> Unit,
)
