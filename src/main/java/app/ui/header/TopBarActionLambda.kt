/*
 * Provides a row action that flips a shared boolean on each click and picks its icon from that
 * value.
 */
package app.ui.header

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.R
import app.ui.buttons.IconTextButton

internal class TopBarActionLambda(
    private val state: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Reading state.value during composition subscribes this call to the state, so each toggle
        // recomposes it with the other icon.
        val icon =
            if (state.value) R.drawable.baseline_lens_24 else R.drawable.baseline_remove_circle_outline_24

        IconTextButton(
            iconRes = icon,
            onClick = {
                state.value = !state.value
            },
        )
    }
}
