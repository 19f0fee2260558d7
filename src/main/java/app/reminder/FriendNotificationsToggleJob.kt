/*
 * Stores the new friend-notifications value only when the toggle result is Success; any other
 * result leaves the stored setting unchanged.
 */
package app.reminder

import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import result.ResultState

internal suspend fun ReminderViewModel.FriendNotificationsToggleJob(enabled: Boolean, result: ResultState<Unit>) {
	if (result is ResultState.Success) {
		dataStoreManager.setFriendNotificationsEnabled(enabled)
	}
}
