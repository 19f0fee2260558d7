package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/**
 * Explains why notifications are needed ([message]) while [state] is shown: "go to settings"
 * calls [onConfirm], "cancel" (or dismissing it) [onDismiss]; either closes it.
 */
@Composable
fun NotificationPermissionDialog(
    message: String,
    state: ActionCallback,
    dismissOnClickOutside: Boolean,
    title: String?,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    showDialog(
        controller = state,
        dismissOnClickOutside = dismissOnClickOutside,
        message = message,
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.go_to_settings),
        title = title,
        onNegativeButtonClick = { state.dismiss(); onDismiss() },
        onPositiveButtonClick = { state.dismiss(); onConfirm() },
        onDismissRequest = { state.dismiss(); onDismiss() },
    )
}
