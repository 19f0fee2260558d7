package dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/**
 * Asks to allow a permission in the system settings: [message], a settings button that calls
 * [onConfirm] and a cancel button that calls [onDismiss]; both close it. [title] is shown above
 * when given; [dismissOnClickOutside] closes it on a tap beside it.
 */
@Composable
fun PermissionDialog(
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
