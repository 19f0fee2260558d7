/*
 * Stand-in for androidx.credentials:credentials-play-services-auth's provider (Google sign-in
 * through Play services, which this machine lacks). Registered like the real one, by a service
 * meta-data androidx.credentials.CREDENTIAL_PROVIDER_KEY in the app's manifest. Asked for a Google
 * ID credential, it answers at once with the one local user, whose (unsigned) ID token carries the
 * request's nonce and client id. Other credential types are not offered.
 */
package androidx.credentials.playservices

import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.json.JSONObject

/**
 * Answers a Google ID sign-in request at once with a fixed local user, whose unsigned token
 * carries the request's nonce and client id; it ignores the cancellation signal, refuses to create
 * credentials and clears nothing, whereas the Play services provider goes through Play services
 * and its sign-in screens.
 */
class CredentialProviderPlayServicesImpl(@Suppress("unused") private val context: Context) : CredentialProvider {

    /**
     * Always true here, whereas the Play services provider first checks that Play services is
     * available on the device.
     */
    override fun isAvailableOnDevice(): Boolean = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val (nonce, clientId) = request.credentialOptions.firstNotNullOfOrNull { option ->
            when (option) {
                is GetGoogleIdOption -> option.nonce to option.serverClientId
                is GetSignInWithGoogleOption -> option.nonce to option.serverClientId
                else -> null
            }
        } ?: run {
            executor.execute { callback.onError(NoCredentialException("No Google ID option in the request")) }
            return
        }
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject()
            .put("iss", "https://accounts.google.com").put("aud", clientId).put("sub", LOCAL_USER_ID)
            .put("email", LOCAL_EMAIL).put("email_verified", true).put("name", LOCAL_NAME)
            .put("given_name", "Local").put("family_name", "User").put("iat", now).put("exp", now + 3600)
        if (nonce != null) claims.put("nonce", nonce)
        val token = "${b64("{\"alg\":\"none\",\"typ\":\"JWT\"}")}.${b64(claims.toString())}.${b64("unsigned-local")}"
        val credential = GoogleIdTokenCredential(LOCAL_EMAIL, token, LOCAL_NAME, "User", "Local", null, null)
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        // The Play services provider can save passwords and passkeys; this stub refuses every
        // creation request.
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Creating credentials is not offered")) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        const val LOCAL_USER_ID = "local-user-0001"
        const val LOCAL_EMAIL = "local.user@localhost"
        const val LOCAL_NAME = "Local User"
    }
}
