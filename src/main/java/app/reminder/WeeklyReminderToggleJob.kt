/*
 * Suspending step that passes the weekly reminder flag to notificationScheduler.schedule.
 */
package app.reminder

import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

internal suspend fun ReminderViewModel.WeeklyReminderToggleJob(enabled: Boolean) {
	notificationScheduler.schedule(enabled)
}
