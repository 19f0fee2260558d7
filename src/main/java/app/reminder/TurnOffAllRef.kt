/*
 * A no-argument callback that runs TurnOffAllNotificationsJob in a coroutine tied to the view
 * model's scope.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class TurnOffAllRef(
	val reference: ReminderViewModel
) : () -> Unit {
	override fun invoke() {
		reference.viewModelScope.launch {
			reference.TurnOffAllNotificationsJob()
		}
	}
}
