/*
 * Draws a back button with the go-back icon and label and sends its clicks to the UI state's
 * onNavBack callback.
 */
package alsavan

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

internal class AddNameIconLambda(
    private val content: CyvaToAddNameUiState
) {
    @Composable
    operator fun invoke() {
        // onNavBack is read each time this composes, so the button calls whatever the current
        // state holds.
        IconTextButton(
            iconRes = R.drawable.ic_back,
            text = stringResource(id = R.string.home_tools_tool_negative_burn_go_back),
            onClick = content.onNavBack
        )
    }
}
