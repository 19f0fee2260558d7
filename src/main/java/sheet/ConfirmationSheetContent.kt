/*
 * Lays out the body of a confirmation sheet: a centred title above a full-width confirm button and
 * a full-width cancel button, stacked in one padded column. It only passes the two clicks on to
 * the caller's callbacks, so showing and hiding the sheet is left to whoever hosts this content.
 */
package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.Button
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R

/** A bottom sheet's body asking to confirm [title]: confirm runs [onConfirm], cancel [onDismiss]. */
@Composable
fun ConfirmationSheetContent(
    title: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once and used for both the column's outer padding and the gap between its three
    // children.
    val dimens = LocalAppDimensions.current
    Column(
        modifier = modifier.fillMaxWidth().padding(dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = LocalAppColorPalette.current.primaryText,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.titleSmall,
        )
        PrimaryButton(text = confirmText, onClick = onConfirm, modifier = Modifier.fillMaxWidth())
        // The cancel label always comes from a fixed string resource, unlike the confirm label,
        // which the caller supplies.
        Button(text = stringResource(R.string.cancel), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}
