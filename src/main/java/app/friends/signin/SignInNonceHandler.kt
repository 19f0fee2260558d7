/*
 * Adapts the credential success callback to the UI state's sign-in handler. It forwards the
 * response and nonce and drops the credential manager.
 */
package app.friends.signin

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse

class SignInNonceHandler(private val uiState: SignInUiState): (CredentialManager, GetCredentialResponse, String) -> Unit {
    override fun invoke(
        ignored: CredentialManager,
        response: GetCredentialResponse,
        nonce: String
    ) {
        uiState.onSignIn(response, nonce)
    }

}
