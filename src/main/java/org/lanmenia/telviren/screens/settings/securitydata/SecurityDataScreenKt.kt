/*
 * Shows an alert dialog for exporting, driven by a status value and a shared visibility flag. The
 * title and text are chosen per status case, and the two buttons hand off to the check-in and
 * wellbeing export callbacks. Nothing is drawn while the controller is hidden or the status is
 * Idle.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.theme.LocalAppColorPalette
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import app.friendcode.dialog.ActionCallback

@Composable
fun ExportProgressDialog(
    type: SecurityDataStatus,
    controller: ActionCallback,
    modifier: Modifier = Modifier,
    onExportWellbeing: () -> Unit,
    onExportCheckIns: () -> Unit,
){
    // collectAsState makes this recompose whenever the controller's visibility flow changes.
    val visible by controller.isVisible.collectAsState()
    // For Count, a positive selected value uses the partial description with that number, and zero
    // or less falls back to the all-items text with total. For example, selected 3 shows
    // random_description with 3, while selected 0 shows all_description with total.
    val description = type.total.let {
        when (type) {
            is SecurityDataStatus.Count -> if (type.selected > 0) stringResource(
                R.string.random_description,
                type.selected
            ) else stringResource(R.string.all_description, it)

            is SecurityDataStatus.Error -> stringResource(R.string.error_description, it)
            // Idle yields null, so neither text slot gets content.
            SecurityDataStatus.Idle -> null

        }
    }
    val title = type.total.let {
        when (type) {
            is SecurityDataStatus.Count -> stringResource(R.string.push_mood_data_to_a_process, it)
            is SecurityDataStatus.Error -> stringResource(R.string.error_title, it)
            SecurityDataStatus.Idle -> null
        }
    }
    // Both checks are needed, because a visible controller with an Idle status would otherwise
    // open a dialog with no title or text.
    if (visible && type!= SecurityDataStatus.Idle){
        AlertDialog(
            onDismissRequest = { controller.dismiss() },
            confirmButton = {
                TextButton(
                    onClick = onExportCheckIns
                )
                {
                    // Dismissing the dialog only calls controller.dismiss and starts no export.
                    Text( stringResource(R.string.export))
                }
                TextButton(
                    onClick = onExportWellbeing
                )
                {
                    Text( stringResource(R.string.wellbeing_survey))
                }
            },
            modifier =modifier,
            title = { title?.let { Text(it) } },
            text = { description?.let { Text(it) } },
            containerColor = LocalAppColorPalette.current.surfaceB
        )
    }

}
