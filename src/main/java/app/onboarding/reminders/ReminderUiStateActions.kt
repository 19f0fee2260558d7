package app.onboarding.reminders

import app.data.converter.Reminder

/** The reminders screen's names for the step's actions (ReminderUiState). */
val ReminderUiState.onDone: () -> Unit get() = onEnableReminders

val ReminderUiState.onBack: () -> Unit get() = onBackButtonClick

/** The link under the button: go on without reminders. */
val ReminderUiState.error: () -> Unit get() = onSkipButtonClick

fun ReminderUiState.canSchedule(): Boolean = onExactAlarmRequest()

fun ReminderUiState.onSetTime(reminder: Reminder) = onReminderChanged(reminder)
