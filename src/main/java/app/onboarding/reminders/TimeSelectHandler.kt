/*
 * Callback for the sheet's time choice. It turns minutes of the day into a LocalTime, saves an
 * edited copy of the reminder when the sheet is editing one, then clears the sheet state and hides
 * the sheet.
 */
package app.onboarding.reminders

import androidx.compose.runtime.MutableState
import java.time.LocalTime
import org.lanmenia.telviren.data.local.entity.NotificationType
import remindersheet.EditReminderContent
import remindersheet.ReminderSheetContent
import app.ui.bottomsheet.BottomSheetController as SheetController

class TimeSelectHandler(
	private val reminderState: MutableState<ReminderSheetContent?>,
	private val sheetController: SheetController,
	private val uiState: ReminderUiState
) : (Int, NotificationType) -> Unit {
	override fun invoke(time: Int, type: NotificationType) {
		// time arrives as minutes of the day
		val time_ = LocalTime.ofSecondOfDay(time * 60L)
		val reminder = reminderState.value
		// For any other content, such as the exact-alarm notice, nothing is saved, but the sheet
		// still closes.
		if (reminder is EditReminderContent) {
			uiState.onSetTime(reminder.reminder.copy(time = time_, type = type))
		}
		reminderState.value = null
		sheetController.hide()
	}
}
