package app.friendcode.dialog

import androidx.compose.runtime.Composable

/**
 * A yes/no question shown while this state is visible: [confirmTextResource] calls [onConfirm],
 * [dismissTextResource] (or dismissing it) [onDismiss]. The callbacks close it themselves.
 */
@Composable
internal fun ActionCallback.showDialog(
    title: String?,
    message: String,
    confirmTextResource: String,
    dismissTextResource: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    showDialog(
        controller = this,
        message = message,
        description = null,
        negativeButtonText = dismissTextResource,
        positiveButtonText = confirmTextResource,
        title = title,
        onNegativeButtonClick = onDismiss,
        onPositiveButtonClick = onConfirm,
        onDismissRequest = onDismiss,
    )
}
