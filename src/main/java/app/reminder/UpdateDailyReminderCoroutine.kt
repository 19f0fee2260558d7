/*
 * Writes the daily reminder's enabled flag through the view model's repository.
 */
package app.reminder

import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

private suspend fun ReminderViewModel.updateDailyReminder(enabled: Boolean) {
    repository.setEnabled(enabled)
}
