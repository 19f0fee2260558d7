/*
 * Handles one sign-in click by building a fresh nonce and requesting a Sign in with Google
 * credential. On any failure other than cancellation, it falls back to requestGoogleSignIn.
 */
package app.friends.signin

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class GoogleSignInClickHandler(
    private val context: Context,
    private val credentialManager: CredentialManager,
    private val onSuccess: (CredentialManager, GetCredentialResponse, String) -> Unit,
    private val filterByAuthorized: Boolean,
    private val onFailure: (Exception) -> Unit
) {
    suspend fun handle() {
        val rawNonce = UUID.randomUUID().toString()
        val bytes = rawNonce.toByteArray()
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        // The nonce that is sent and passed to onSuccess is the SHA-256 of a random UUID string,
        // hex-encoded at two digits per byte, so it is always 64 lowercase characters. rawNonce
        // itself is never sent.
        val nonce = digest.fold("") { hex, byte -> hex + "%02x".format(byte) }
        try {
            val response = requestGoogleCredential(context, credentialManager, nonce)
            onSuccess(credentialManager, response, nonce)
        } catch (e: GetCredentialCancellationException) {
            // Cancelled by the user; nothing to report.
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The fallback filters by authorized accounts, uses filterByAuthorized as the
            // auto-select flag and allows one retry.
            requestGoogleSignIn(context, credentialManager, nonce, true, filterByAuthorized, true, onSuccess, onFailure)
        }
    }
}
