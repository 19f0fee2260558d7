package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog

/**
 * A dialog asking to confirm [message], shown while [state] is visible. Confirming runs
 * [onConfirm], cancelling runs [onDismiss]; either closes it.
 */
@Composable
fun ConfirmationDialog(
    state: ActionCallback,
    message: String,
    confirmText: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    showDialog(
        controller = state,
        modifier = modifier,
        message = message,
        description = null,
        positiveButtonText = confirmText,
        title = title,
        onNegativeButtonClick = onDismiss,
        onPositiveButtonClick = onConfirm,
        onDismissRequest = { state.dismiss() },
    )
}
