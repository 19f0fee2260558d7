package app.rethink.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/**
 * Confirm dismisses before running onConfirm, which may be null; the secondary action only
 * dismisses.
 */
@Composable
fun ConfirmDialog(controller: ActionCallback, onConfirm: (() -> Unit)? = null) = showDialog(
    controller = controller,
    title = stringResource(R.string.delete_favorites_title),
    description = stringResource(R.string.delete_favorites_description),
    primaryText = stringResource(R.string.btn_delete),
    onPrimaryAction = {
        controller.dismiss()
        onConfirm?.invoke()
    },
    onSecondaryAction = controller::dismiss
)
