/*
 * Shows a cancel-or-settings dialog asking for notification permission, opened and closed through
 * the passed ActionCallback.
 */
package permissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** Asks to turn notifications on; [onOpenSettings] opens the system settings. */
@Composable
fun NotificationPermissionDialog(state: ActionCallback, onOpenSettings: () -> Unit) {
    // Every exit hides the dialog through state; only the positive button also calls
    // onOpenSettings, after hiding it first.
    showDialog(
        controller = state,
        message = stringResource(R.string.notification_permission_message),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.go_to_settings),
        onNegativeButtonClick = { state.hide() },
        onPositiveButtonClick = { state.hide(); onOpenSettings() },
        onDismissRequest = { state.hide() },
    )
}
