/*
 * Edit callback that stores the tapped reminder as EditReminderContent in the shared sheet state
 * first and then shows the sheet, so the sheet opens on that reminder.
 */
package app.onboarding.reminders

import androidx.compose.runtime.MutableState
import app.data.converter.Reminder
import remindersheet.EditReminderContent
import remindersheet.ReminderSheetContent
import app.ui.bottomsheet.BottomSheetController as SheetController

class ReminderSelectHandler(
	private val stateHolder: MutableState<ReminderSheetContent?>,
	private val sheetController: SheetController
) : (Reminder) -> Unit {
	override fun invoke(reminder: Reminder) {
		stateHolder.value = EditReminderContent(reminder, false)
		sheetController.show()
	}
}
