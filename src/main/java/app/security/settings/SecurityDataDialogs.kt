/*
 * Holds the export UI: a sheet where the user picks what to export, and a dialog that shows the
 * export's progress. Both take a nullable modifier and use the empty Modifier when it is null.
 */
package app.security.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.Button
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R

/**
 * While [state] is visible: how many of [total] rows the running export has written ([processed]
 * is read at each recomposition), in the first commit's dialog (app.friendcode.dialog.showDialog);
 * its one button, cancel, calls [onCancel].
 */
@Composable
fun ProcessedRowsDialog(
    state: ActionCallback,
    total: Int,
    modifier: Modifier?,
    processed: () -> Int,
    onCancel: () -> Unit,
) {
    // The message is rebuilt from processed() at each recomposition, so if the lambda reads
    // Compose state, the count updates in place. For example, processed() = 40 and total = 100
    // fill the string's two arguments with 40 and 100. Dismissing the dialog also runs onCancel.
    showDialog(
        controller = state,
        modifier = modifier ?: Modifier,
        message = stringResource(R.string.export_rows_processed, processed(), total),
        description = null,
        positiveButtonText = stringResource(R.string.cancel),
        title = stringResource(R.string.export_dialog_title),
        onDismissRequest = onCancel,
    )
}

/** The export sheet's body: export the check-ins, the wellbeing surveys, or close. */
@Composable
fun SecurityDataContentEffectSheet(
    modifier: Modifier?,
    onExportCheckIns: () -> Unit,
    onExportSurveys: () -> Unit,
    onDismiss: () -> Unit,
) {
    val dimens = LocalAppDimensions.current
    // The caller's modifier is applied first, then full width and the content padding, so any
    // padding the caller gives adds outside this one.
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
    ) {
        Text(
            text = stringResource(R.string.export_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.primaryText,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleSmall,
        )
        // The two export choices are primary buttons and cancel is a plain one. Each button only
        // forwards to its callback, and the sheet keeps no state of its own.
        PrimaryButton(text = stringResource(R.string.export_check_ins), onClick = onExportCheckIns, modifier = Modifier.fillMaxWidth())
        PrimaryButton(text = stringResource(R.string.export_wellbeing_surveys), onClick = onExportSurveys, modifier = Modifier.fillMaxWidth())
        Button(text = stringResource(R.string.cancel), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}
