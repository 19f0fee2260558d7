/*
 * Wraps the app's TextButton with the localized save label, passing enabled through so a caller
 * can block saving.
 */
package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R

/** The "Save" action of an editor's top bar. */
@Composable
fun SaveButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    TextButton(text = stringResource(R.string.save), onClick = onClick, modifier = modifier, enabled = enabled)
}
