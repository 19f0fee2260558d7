package biometric

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.lanmenia.telviren.R

/**
 * Asks the user to unlock with a biometric or the device credential (the app lock), and reports
 * each outcome on [authStateFlow].
 */
class BiometricAuthenticator(private val activity: AppCompatActivity) {

    val biometricManager: BiometricManager = BiometricManager.from(activity)

    // The last state is replayed: a prompt that fails at once (canAuthenticate) can report before
    // the main screen's collector has subscribed.
    private val _authStateFlow = MutableSharedFlow<AuthState>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val authStateFlow: SharedFlow<AuthState> = _authStateFlow.asSharedFlow()

    /**
     * BIOMETRIC_STRONG with DEVICE_CREDENTIAL is only accepted from API 30; older devices take
     * BIOMETRIC_WEAK with DEVICE_CREDENTIAL.
     */
    private val authenticators =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BIOMETRIC_STRONG or DEVICE_CREDENTIAL
        } else {
            BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        }

    private val callback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            _authStateFlow.tryEmit(AuthState.AuthSuccess)
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            val state = when (errorCode) {
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_CANCELED,
                -> AuthState.AuthCancel
                BiometricPrompt.ERROR_NO_BIOMETRICS,
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                -> AuthState.AuthNotSet
                else -> AuthState.InternalError(errString.toString())
            }
            _authStateFlow.tryEmit(state)
        }
        // A single rejected attempt leaves the prompt up for another try, so it reports nothing.
    }

    /** Shows the system prompt, or reports at once why it cannot be shown. */
    fun authenticate() {
        when (val status = biometricManager.canAuthenticate(authenticators)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(activity.getString(R.string.biometric_auth_title))
                    .setSubtitle(activity.getString(R.string.biometric_auth_subtitle))
                    .setAllowedAuthenticators(authenticators)
                    .build()
                BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
                    .authenticate(promptInfo)
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> _authStateFlow.tryEmit(AuthState.AuthNotSet)
            else -> _authStateFlow.tryEmit(AuthState.InternalError("canAuthenticate: $status"))
        }
    }
}
