/*
 * Asks, through the ActionCallback's showDialog, whether to turn on the check-in reminder, with
 * yes and not-now buttons.
 */
package app.reminder

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

@Composable
fun ReminderDialog(controller: ActionCallback, onConfirm: () -> Unit, onDismiss: () -> Unit) {
	// Each handler runs the caller's callback before controller.dismiss(), so callers need not
	// close the dialog themselves.
	controller.showDialog(
		title = stringResource(R.string.check_in_reminder),
		message = stringResource(R.string.check_in_reminder_desc),
		confirmTextResource = stringResource(R.string.yes),
		dismissTextResource = stringResource(R.string.not_now),
		onConfirm = {
			onConfirm()
			controller.dismiss()
		},
		onDismiss = {
			onDismiss()
			controller.dismiss()
		},
	)
}
