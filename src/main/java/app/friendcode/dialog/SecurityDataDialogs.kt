package app.friendcode.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R

/** A message with one button that only closes it (the data & privacy screen's notices). */
@Composable
internal fun showDialog(
    state: ActionCallback,
    message: String,
    confirmText: String,
    title: String? = null,
    onDismiss: () -> Unit,
) {
    showDialog(
        controller = state,
        message = message,
        description = null,
        positiveButtonText = confirmText,
        title = title,
        onPositiveButtonClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}

/** Tells that storage access was granted and the export can be started again. */
@Composable
fun showNotificationPrompt(state: ActionCallback) {
    showDialog(
        state = state,
        message = stringResource(R.string.export_permission_granted),
        confirmText = stringResource(R.string.ok),
        title = stringResource(R.string.export_dialog_title),
        onDismiss = { state.dismiss() },
    )
}
