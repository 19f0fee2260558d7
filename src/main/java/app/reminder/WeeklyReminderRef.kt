/*
 * A Boolean callback that runs WeeklyReminderToggleJob with the switch value in a coroutine in the
 * view model's scope.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class WeeklyReminderRef(
	val reference: ReminderViewModel
) : (Boolean) -> Unit {
	override fun invoke(enabled: Boolean) {
		reference.viewModelScope.launch {
			reference.WeeklyReminderToggleJob(enabled)
		}
	}
}
