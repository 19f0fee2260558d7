/*
 * Routes one callback to one of two view models by an integer kind. Kind 0 handles submitted text
 * for the reflect-write screen, and any other kind handles a sign-in exception. The receiver and
 * argument are cast at call time, so their types must match the kind.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import androidx.credentials.exceptions.GetCredentialCancellationException
import app.chat.ChatMessage
import app.remote2.ChatRole
import app.chat.MessageContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

class ViewModelCallbackRef(private val kind: Int, private val receiver: Any) : (Any) -> Unit {
    override fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                // A non-String argument or a receiver of another type throws ClassCastException
                // here.
                val message = argument as String
                val viewModel = receiver as ReflectWriteViewModel
                // While a loading state is set, the text is ignored and sendPrompt(null, false) is
                // called instead.
                if (viewModel.loadingState.value != null) {
                    viewModel.sendPrompt(null, false)
                } else {
                    val userMessage = ChatMessage(ChatRole.USER, MessageContent.Text(message), null)
                    // Blank input adds no message but still persists the current list
                    val updated = viewModel.messages.updateAndGet {
                        it + (if (message.isNotBlank()) listOf(userMessage) else emptyList())
                    }
                    // The coroutine captures the list returned above, so later updates to messages
                    // do not change what this call persists.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.persistMessages(updated)
                    }
                }
            }
            else -> {
                // Every kind other than 0 takes this branch.
                val exception = argument as Exception
                val viewModel = receiver as SignInViewModel
                // Exceptions of type GetCredentialCancellationException leave the shown error unchanged.
                if (exception !is GetCredentialCancellationException) {
                    // Stores the exception's message, which may be null, replacing any earlier
                    // error text.
                    viewModel.errorState.update { exception.message }
                }
            }
        }
    }
}
