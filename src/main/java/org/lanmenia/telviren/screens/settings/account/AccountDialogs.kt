package org.lanmenia.telviren.screens.settings.account

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.theme.AppTheme
import app.ui.buttons.Button
import app.ui.buttons.TextButton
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

/** A confirmation in a bottom sheet: [title], [message], then confirm and cancel. */
@Composable
fun ConfirmSheetAction(title: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
    ) {
        Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
        Text(message, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
        Button(text = title, onClick = onConfirm)
        TextButton(text = stringResource(R.string.cancel), onClick = onDismiss)
    }
}

/** What the export row hands its handler: the screen's context. */
class ExportDataAction(val context: Context)
