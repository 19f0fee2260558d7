/*
 * Shows a delete-favorites confirmation through showDialog, taking its title, description and
 * button text from string resources.
 */
package app.rethink.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/**
 * Confirming dismisses through the controller before running the optional onConfirm, so the dialog
 * closes even when onConfirm is null. A dismiss request only dismisses.
 */
@Composable
fun ConfirmDialog(controller: ActionCallback, onConfirm: (() -> Unit)? = null) = showDialog(
    controller = controller,
    message = stringResource(R.string.delete_favorites_title),
    description = { Text(stringResource(R.string.delete_favorites_description)) },
    positiveButtonText = stringResource(R.string.btn_delete),
    onPositiveButtonClick = {
        controller.dismiss()
        onConfirm?.invoke()
    },
    onDismissRequest = controller::dismiss
)
