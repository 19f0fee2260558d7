package app.selection

/**
 * What the reminders sheet works on: a reminder being changed ([EditReminder]) or a new one
 * ([NewReminder]).
 */
sealed class ReminderEditAction

/** The sheet adds a reminder instead of changing one. */
data object NewReminder : ReminderEditAction()
