/*
 * Primary-button action: it calls onDone when uiState allows scheduling, otherwise it shows the
 * dialog held in dialogState.
 */
package app.onboarding.reminders

import app.friendcode.dialog.ActionCallback as DialogState

class BackAction(
	private val uiState: ReminderUiState,
	private val dialogState: DialogState
) : () -> Unit {
	override fun invoke() {
		if (uiState.canSchedule()) {
			uiState.onDone()
		} else {
			dialogState.show()
		}
	}
}
