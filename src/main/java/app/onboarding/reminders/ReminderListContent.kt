/*
 * Shows the current reminders in a ReminderList whose edit action opens the bottom sheet for the
 * tapped reminder.
 */
package app.onboarding.reminders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.data.converter.Reminder
import app.home.reminders.ReminderList
import remindersheet.ReminderSheetContent
import app.ui.bottomsheet.BottomSheetController as SheetController

@Composable
fun ReminderListContent(
	stateHolder: MutableState<ReminderSheetContent?>,
	sheetController: SheetController,
	remindersState: State<List<Reminder>>
) {
	// Reading value here subscribes this composable, so it recomposes when the list changes.
	val selected = remindersState.value
	// Remembered per holder and controller, so recomposition reuses one handler instance.
	val selectReminder = remember(stateHolder, sheetController) {
		ReminderSelectHandler(stateHolder, sheetController)
	}
	ReminderList(selected, onEdit = selectReminder)
}
