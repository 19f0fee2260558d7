package org.lanmenia.telviren.screens.settings.account

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.theme.AppTheme
import app.ui.bottomsheet.ConfirmDialog
import org.lanmenia.telviren.R

/**
 * The "manage account" dialog: asks to confirm deleting the account and all data; confirming runs
 * [actions], cancelling only closes it.
 */
@Composable
fun ConfirmDialogAction(dialogController: ActionCallback, actions: () -> Unit) {
    showDialog(
        controller = dialogController,
        title = stringResource(R.string.delete_account_title),
        message = stringResource(R.string.delete_account_and_data_warning),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.delete_account),
        onNegativeButtonClick = { dialogController.hide() },
        onPositiveButtonClick = actions,
        onDismissRequest = { dialogController.hide() },
    )
}

/**
 * A confirmation in a bottom sheet, drawn by the first commit's sheet card (ConfirmDialog): [message]
 * as its question, [title] on its confirm button, then cancel.
 */
@Composable
fun ConfirmSheetAction(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ConfirmDialog(
        title = message,
        buttonText = title,
        modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.spacing.medium),
        onOkClick = onConfirm,
        onCancelClick = onDismiss,
    )
}

/** What the export row hands its handler: the screen's context. */
class ExportDataAction(val context: Context)
