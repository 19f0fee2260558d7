/*
 * Composable that shows an IconTextButton whose click calls the UI state's onNavBackClick handler.
 */
package app.onboarding.addname

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton

class IconContentLambda(
    private val state: AddNameUiState,
) {
    @Composable
    operator fun invoke() {
        IconTextButton(2131232045, onClick = state.onNavBackClick)
    }
}
