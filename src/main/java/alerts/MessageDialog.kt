/*
 * Shows a two-button message through the shared showDialog, with a fixed pair of button labels
 * (turn off reminders, go to settings). Each button first hides the dialog's controller and then
 * runs the caller's action.
 */
package alerts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** A message with two actions: [onNegative] (turn reminders off) and [onPositive] (go to settings); either closes it. */
@Composable
fun MessageDialog(
    message: String,
    state: ActionCallback,
    dismissOnClickOutside: Boolean,
    title: String?,
    onNegative: () -> Unit,
    onPositive: () -> Unit,
) {
    // state.hide() runs before each action, so the dialog is already hidden when onNegative or
    // onPositive runs. A dismiss request only hides the dialog and calls neither action.
    showDialog(
        controller = state,
        dismissOnClickOutside = dismissOnClickOutside,
        message = message,
        description = null,
        negativeButtonText = stringResource(R.string.turn_off_reminders),
        positiveButtonText = stringResource(R.string.go_to_settings),
        title = title,
        onNegativeButtonClick = { state.hide(); onNegative() },
        onPositiveButtonClick = { state.hide(); onPositive() },
        onDismissRequest = { state.hide() },
    )
}
