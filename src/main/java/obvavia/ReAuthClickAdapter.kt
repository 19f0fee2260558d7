/*
 * Routes one click callback to one of two coroutines, chosen by the kind fixed at construction: a
 * steps-option update on ObvaViaViewModel, or account deletion on ReAuthenticateViewModel. Both
 * run in the receiver's viewModelScope, and invoke does not wait for either.
 */
package obvavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.credentials.CredentialManager
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel
import reauth.deleteAccountCoroutine

class ReAuthClickAdapter(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    override fun invoke(option: Any?) {
        // Kind 0 expects a HealthOption and a ObvaViaViewModel; any other kind expects an
        // m_2 and a ReAuthenticateViewModel. Wrong types throw ClassCastException.
        when (kind) {
            0 -> {
                val healthOption = option as HealthOption
                val viewModel = receiver as ObvaViaViewModel
                viewModel.viewModelScope.launch {
                    mutateStepsStateEffect(healthOption, viewModel)
                }
            }
            else -> {
                val request = option as CredentialManager
                val viewModel = receiver as ReAuthenticateViewModel
                // Unlike kind 0, this launch adds viewModel.uiContext to the scope's context, so
                // deleteAccountCoroutine starts on that context.
                viewModel.viewModelScope.launch(viewModel.uiContext) {
                    deleteAccountCoroutine(viewModel, request)
                }
            }
        }
    }
}
