/*
 * Stand-in for Firebase Authentication (firebase-auth is not served): Google credentials, holding
 * the Google ID token the credential provider returned.
 */
package com.google.firebase.auth

open class AuthCredential internal constructor(val provider: String, internal val idToken: String?) {
    internal fun claims() = decodeJwtClaims(idToken)
}

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(PROVIDER_ID, idToken)
}
