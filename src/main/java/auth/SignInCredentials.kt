package auth

/**
 * What a Google sign-in hands to Firebase Auth: the Google ID token and the account's e-mail.
 */
data class SignInCredentials(
    val idToken: String,
    val email: String?,
)
