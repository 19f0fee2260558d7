package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R

/** "Yes" ([onConfirm]) above "Cancel" ([onCancel]), the two answers of a confirm sheet. */
@Composable
fun ConfirmButtons(onConfirm: () -> Unit, onCancel: () -> Unit, modifier: Modifier = Modifier) {
    PrimaryButton(text = stringResource(R.string.yes), onClick = onConfirm, modifier = modifier)
    TextButton(text = stringResource(R.string.cancel), onClick = onCancel, modifier = modifier)
}

/** The "Save" action of an editor's top bar. */
@Composable
fun SaveButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    TextButton(text = stringResource(R.string.save), onClick = onClick, modifier = modifier, enabled = enabled)
}
