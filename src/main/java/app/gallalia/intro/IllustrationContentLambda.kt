/*
 * Draws one icon button with the skip-ahead drawable and runs the given callback on tap;
 * IntroScaffold passes popBack here.
 */
package app.gallalia.intro

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

internal class IllustrationContentLambda(
    private val uiState: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconTextButton(
            R.drawable.ic_skip_ahead,
            onClick = uiState,
        )
    }
}
