package org.lanmenia.telviren.screens.settings.securitydata

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.importdata.ExportResult
import app.importdata.ImportProgress
import app.util.triggerHapticFeedback
import kotlinx.coroutines.flow.takeWhile
import org.lanmenia.telviren.R

/** The screen's names for the state's actions. */
val SecurityDataUiState.onBackClick: () -> Unit get() = onNavBackClick

fun SecurityDataUiState.onConfirmImport() = onConfirmImportCheckInClick()

fun SecurityDataUiState.onExportCheckInsClick() = onExportCheckInDataClick()

fun SecurityDataUiState.onExportSurveysClick() = onExportWellbeingSurveyDataClick()

/**
 * Exports the check-ins and reports each written row to [onProgress] (rows written, all rows);
 * returns when the export has ended.
 */
suspend fun SecurityDataUiState.exportData(context: Context, haptic: Boolean, onProgress: (Int, Int) -> Unit) {
    triggerHapticFeedback(context, haptic)
    onExportCheckInDataClick()
    exportDataProgress
        .takeWhile { it is ExportResult.Progress }
        .collect { onProgress((it as ExportResult.Progress).start, it.end) }
}

/**
 * While [state] is visible and a read file holds rows to import: asks to import them, in the first
 * commit's dialog (app.friendcode.dialog.showDialog); import calls [onConfirm], cancel [onDismiss].
 */
@Composable
fun ImportProgressDialog(
    progress: ImportProgress,
    state: ActionCallback,
    modifier: Modifier?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    showDialog(
        controller = state,
        modifier = modifier ?: Modifier,
        message = stringResource(R.string.import_confirm_message, progress.total),
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.settings_import),
        title = stringResource(R.string.import_data_title),
        onNegativeButtonClick = onDismiss,
        onPositiveButtonClick = onConfirm,
        onDismissRequest = onDismiss,
    )
}
