package app.screens.routes

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateAccountCollector
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel

// Bound reference on the view model: re-authenticates with the given
// credential and password and handles each result in viewModelScope.
class ReAuthSubmitReference(
    private val receiver: ReAuthenticateViewModel,
) : (CredentialManager, Credential, String) -> Unit {
    override fun invoke(
        manager: CredentialManager,
        credential: Credential,
        password: String,
    ) {
        val flow = receiver.authRepository.reauthenticate(credential, password)
        val collector = ReAuthenticateAccountCollector(receiver, manager)
        val merged = flow.onEach(collector)
        // invoke returns at once. Results are handled in viewModelScope, in emission order, and
        // collection stops when that scope is cancelled.
        merged.launchIn(receiver.viewModelScope)
    }
}
