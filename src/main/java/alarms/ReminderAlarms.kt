package alarms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import app.friendcode.dialog.ActionCallback
import remindersheet.EditReminderContent
import reminderui.ReminderSheet
import schedule.ReminderTime
import selection.ReminderSelection

/**
 * The time picker for the [selection]'s time (nothing when null): saving calls [onTimeChanged]
 * with the old and the new time.
 */
@Composable
fun ReminderTimePicker(
    selection: ReminderSelection?,
    modifier: Modifier = Modifier,
    onTimeChanged: (ReminderTime, ReminderTime) -> Unit,
    onDismiss: () -> Unit,
) {
    ReminderSheet(
        content = selection?.let { EditReminderContent(Reminder(0, it.time), false) },
        modifier = modifier,
        onTimeSelected = { minutes, _ ->
            if (selection != null) onTimeChanged(selection.time, ReminderTime.ofSecondOfDay(minutes * 60L))
        },
        onDismiss = onDismiss,
    )
}

/** Asks to allow exact alarms: [onConfirm] opens their settings, [onDismiss] says why (onboarding's dialog). */
@Composable
fun ExactAlarmDialog(state: ActionCallback, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    reminderui.ExactAlarmDialog(state, onConfirm, onDismiss)
}
