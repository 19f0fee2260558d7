package biometric

/** The outcome of one [BiometricAuthenticator.authenticate] request. */
sealed class AuthState {
    /** The user proved who they are (biometric or device credential). */
    data object AuthSuccess : AuthState()

    /** The device has no biometric or screen lock enrolled, so nothing can be asked. */
    data object AuthNotSet : AuthState()

    /** The user dismissed the prompt. */
    data object AuthCancel : AuthState()

    /** The prompt could not run or ended with an error. */
    data class InternalError(val message: String) : AuthState()
}
