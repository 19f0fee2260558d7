/*
 * Shows a sign-in button that runs Google sign-in through the Credential Manager, in a coroutine
 * tied to the composition. The click handler first calls requestGoogleCredential with a Sign in
 * with Google option. Any failure other than cancellation falls back to requestGoogleSignIn with a
 * Google ID option, which may retry once and then reports to onFailure. User cancellation is
 * swallowed silently, and coroutine cancellation is rethrown at every stage.
 */
package app.friends.signin

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import app.ui.buttons.Button
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import kotlin.coroutines.cancellation.CancellationException

@Composable
fun SignInWithGoogleButton(
    modifier: Modifier = Modifier,
    filterByAuthorized: Boolean,
    enable: () -> Boolean,
    onSuccess: (CredentialManager, GetCredentialResponse, String) -> Unit,
    onFailure: (Exception) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val buttonText = stringResource(R.string.sign_in_button)
    // enable is called on each composition, so the enabled flag reflects its value at the last
    // recomposition, not at click time.
    val isEnabled = enable()
    Button(
        text = buttonText,
        onClick = {
            val credentialManager = CredentialManager.create(context)
            scope.launch {
                // The scope from rememberCoroutineScope is cancelled when this composable leaves
                // composition, which also cancels a pending credential request.
                GoogleSignInClickHandler(context, credentialManager, onSuccess, filterByAuthorized, onFailure).handle()
            }
        },
        modifier = modifier,
        enabled = isEnabled
    )
}

suspend fun requestGoogleCredential(
    context: Context,
    credentialManager: CredentialManager,
    rawNonce: String
): GetCredentialResponse {
    val serverClientId = context.getString(R.string.server_client_id)

    val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(serverClientId = serverClientId)
        .setNonce(rawNonce)
        .build()

    val request = GetCredentialRequest.Builder()
        .addCredentialOption(signInWithGoogleOption)
        .build()

    // Suspends until the user picks a credential. Any exception propagates to the caller, where
    // GoogleSignInClickHandler turns it into the fallback path.
    return credentialManager.getCredential(context, request)
}

suspend fun requestGoogleSignIn(
    context: Context,
    credentialManager: CredentialManager,
    rawNonce: String,
    filterByAuthorizedAccounts: Boolean,
    autoSelectEnabled: Boolean,
    retryEnable: Boolean,
    onSuccess: (CredentialManager, GetCredentialResponse, String) -> Unit,
    onFailure: (Exception) -> Unit
) {
    try {
        val serverClientId = context.getString(R.string.server_client_id)

        // The exception thrown here is caught by the generic handler below, so an empty id leads
        // to the retry or to onFailure rather than escaping this function.
        if (serverClientId.isEmpty()) {
            throw IllegalArgumentException("serverClientId should not be empty")
        }
        val signInWithGoogleOption = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setNonce(rawNonce)
            .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
            .setAutoSelectEnabled(autoSelectEnabled)
            .build()

        val request = GetCredentialRequest(
            listOf(signInWithGoogleOption)
        )

        val result = credentialManager.getCredential(
            request = request,
            context = context,
        )
        // Invoke the onSuccess function with the received parameters.
        onSuccess(credentialManager, result, rawNonce)
    } catch (e: GetCredentialCancellationException) {
        // Cancelled by the user; nothing to report.
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not treated as a sign-in failure and does not
        // trigger a retry, while the user-cancel catch above stays silent.
        throw e
    } catch (e: Exception) {
        if (retryEnable) {
            // The retry turns off filtering, auto-select and retry itself, so at most one extra
            // attempt runs, reusing the same nonce.
            requestGoogleSignIn(
                context, credentialManager, rawNonce, false,
                false,
                false,
                onSuccess,
                onFailure
            )
        } else {
            onFailure(e)
        }
    }
}
