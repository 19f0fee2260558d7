package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog

/** A confirmation dialog shown while [state] is visible: title, help text, a confirm and a dismiss button. */
@Composable
fun ModalDialog(
    state: ActionCallback,
    modifier: Modifier = Modifier,
    title: String,
    confirmLabel: String,
    dismissLabel: String,
    helpLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    showDialog(
        controller = state,
        modifier = modifier,
        message = helpLabel,
        description = null,
        negativeButtonText = dismissLabel,
        positiveButtonText = confirmLabel,
        title = title,
        onNegativeButtonClick = {},
        onPositiveButtonClick = onConfirm,
        onDismissRequest = onDismiss,
    )
}
