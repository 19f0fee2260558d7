/*
 * Delete callback for the reminder sheet: it deletes the reminder held in the current edit state,
 * then resets that state and hides the sheet.
 */
package app.reminder

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import app.selection.EditReminder
import app.selection.ReminderEditAction
import app.data.converter.Reminder

class ReminderDeleteAction(
	val stateHolder: MutableState<ReminderEditAction?>,
	val viewModel: ReminderCallbacks,
	val callback: BottomSheetController
) : (Reminder) -> Unit {
	override operator fun invoke(r: Reminder) {
		val state = stateHolder.value
		// The reminder to delete is taken from the EditReminder state; any other state, including
		// null, deletes nothing.
		when (state) {
			is EditReminder -> {
				viewModel.onDelete(state.reminder)
			}

			else -> {}
		}
		// Runs in every branch, so the edit state is always reset before the sheet hides.
		stateHolder.value = null
		callback.hide()
	}
}
