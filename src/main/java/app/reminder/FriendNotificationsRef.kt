/*
 * Turns a friend-notifications switch change into a toggle request and hands each emitted result
 * to FriendNotificationsToggleJob.
 */
package app.reminder

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel

class FriendNotificationsRef(
	private val reference: ReminderViewModel
): (Boolean) -> Unit {
	override fun invoke(b: Boolean) {
		// launchIn collects the flow in viewModelScope, so collection stops when the view model is
		// cleared.
		reference.helper.toggle(b).onEach { result ->
			reference.FriendNotificationsToggleJob(b, result)
		}.launchIn(reference.viewModelScope)
	}
}
