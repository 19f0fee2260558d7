package app.onboarding.addname

import androidx.compose.runtime.Composer
import app.ui.buttons.IconTextButton

class IconContentLambda(
    private val state: AddNameUiState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Tapping this button calls state.onNavBackClick.
        IconTextButton(2131232045, onClick = state.onNavBackClick)
    }
}
