/*
 * Composable navigation icon showing a back icon button that calls the UI state's back-click
 * callback.
 */
package app.friends.signin

import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R

class SignInLogoLambda(private val uiState: SignInUiState) {
    @Composable
    operator fun invoke() {
        IconTextButton(R.drawable.ic_back,
            onClick = uiState.onNavBackClick
        )
    }

}
