package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/** The app's full-width "Continue" button. */
@Composable
fun ContinueButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        text = stringResource(R.string.continue_label),
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
    )
}
