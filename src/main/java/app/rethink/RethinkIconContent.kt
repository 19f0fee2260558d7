/*
 * Invokable composable that draws the top bar's navigation icon as a button, which calls the UI
 * state's back handler.
 */
package app.rethink

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

class RethinkIconContent(private val uiState: RethinkUiState) {
    @Composable
    operator fun invoke() {
        IconTextButton(
            iconRes = R.drawable.vector,
            onClick = uiState.onNavBack
        )
    }
}
