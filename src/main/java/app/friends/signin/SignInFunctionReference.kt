/*
 * Invoking an instance starts the repository sign-in flow for a credential response and nonce,
 * passing each emitted state to a new SignInStateHandler. Collection runs in viewModelScope and
 * ends when the view model is cleared.
 */
package app.friends.signin

import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

class SignInFunctionReference(private val viewModel: SignInViewModel) {
    operator fun invoke(response: GetCredentialResponse, nonce: String) {
        viewModel.authRepository.signIn(response, nonce).onEach(action = SignInStateHandler(viewModel)::handle).launchIn(viewModel.viewModelScope)
    }
}
