/*
 * Suspending step that asks the settings section to turn off all notifications.
 */
package app.reminder

import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

internal suspend fun ReminderViewModel.TurnOffAllNotificationsJob() {
	settingsSection.turnOffAll()
}
