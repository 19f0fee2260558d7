package org.lanmenia.telviren.screens.settings.securitydata

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.importdata.ExportResult
import app.importdata.ImportProgress
import app.theme.LocalAppColorPalette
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
 * While [state] is visible and a read file holds surveys: asks to import them; confirm calls
 * [onConfirm], cancel [onDismiss].
 */
@Composable
fun ImportProgressDialog(
    progress: ImportProgress,
    state: ActionCallback,
    modifier: Modifier?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val visible by state.visible.collectAsState()
    if (!visible) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                TextButton(onClick = onConfirm, enabled = progress.total > 0) { Text(stringResource(R.string.settings_import)) }
            }
        },
        modifier = modifier ?: Modifier,
        title = { Text(stringResource(R.string.import_data_title)) },
        text = { Text(stringResource(R.string.import_confirm_message, progress.total)) },
        containerColor = LocalAppColorPalette.current.surfaceB,
    )
}
