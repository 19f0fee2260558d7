/*
 * Handles a time chosen in the reminder sheet by saving an edited copy of the current reminder or
 * creating a new one, then resets the edit state and hides the sheet.
 */
package app.reminder

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import app.selection.EditReminder
import app.selection.ReminderEditAction
import java.time.LocalTime
import org.lanmenia.telviren.data.local.entity.NotificationType

class ReminderTimeSelectedAction(
	val stateHolder: MutableState<ReminderEditAction?>,
	val viewModel: ReminderCallbacks,
	val callback: BottomSheetController
) : (Int, NotificationType) -> Unit {
	/**
	 * Example: 450 minutes becomes 27000 seconds, which is 07:30; any minute value outside 0..1439
	 * makes ofSecondOfDay throw.
	 */
	override operator fun invoke(minuteOfDay: Int, type: NotificationType) {
		// The picker reports minutes since midnight.
		val instant = LocalTime.ofSecondOfDay(minuteOfDay * 60L)
		val state = stateHolder.value
		when (state) {
			is EditReminder -> {
				// copy keeps every other field of the edited reminder and replaces only its time
				// and type.
				viewModel.onSave(state.reminder.copy(time = instant, type = type))
			}

			else -> {
				// Null or any non-edit state means the chosen time creates a new reminder.
				viewModel.onNewReminder(instant, type)
			}
		}
		stateHolder.value = null
		callback.hide()
	}
}
