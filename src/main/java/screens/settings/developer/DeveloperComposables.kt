/*
 * Composable lambdas for the developer settings screen: a centered title text, and a timestamp
 * picker whose state is refreshed and whose picked value is discarded through LongValueIgnorer.
 * previewContent wraps that picker in a Surface.
 */
package screens.settings.developer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import picker.rememberTimestampPickerState

internal object DeveloperComposables {
    internal val titleText: @Composable () -> Unit = {
        Text(
                text = stringResource(2131820969),
                modifier = Modifier.fillMaxWidth(),
                color = LocalMoodColors.current.primaryText,
                fontWeight = FontWeight.p,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body
        )
    }

    /**
     * refresh sits outside any effect, so it runs on every recomposition of this lambda. The null
     * argument and the ignoring callback leave the picked value unused.
     */
    internal val snackbarContent: @Composable () -> Unit = {
        val state = rememberTimestampPickerState()
        state.refresh()
        TimestampPicker(state, null, LongValueIgnorer)
    }

    private val previewContent: @Composable () -> Unit = {
        Surface(content = snackbarContent)
    }
}
