/*
 * Stand-in for Firebase Authentication (firebase-auth is not served): the signed-in local user.
 */
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
) {
    /** An unsigned JWT naming this user, in place of the ID token the server would sign. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        // forceRefresh is ignored, and a fresh token valid for one hour is built on every call,
        // whereas Firebase asks the server for a new token when forceRefresh is true.
        val now = System.currentTimeMillis() / 1000
        val claims = JSONObject().put("sub", uid).put("user_id", uid).put("email", email).put("name", displayName)
            .put("iat", now).put("exp", now + 3600)
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return Tasks.forResult(GetTokenResult("${b64("{\"alg\":\"none\"}")}.${b64(claims.toString())}.${b64("unsigned-local")}"))
    }

    /**
     * Succeeds at once without changing anything, unlike Firebase, which fetches the user's
     * current profile from the server.
     */
    fun reload(): Task<Void> = Tasks.forResult(null)

    fun reauthenticate(credential: AuthCredential): Task<Void> {
        val t = reauthenticateAndRetrieveData(credential)
        return if (t.isSuccessful) Tasks.forResult(null) else Tasks.forException(t.exception!!)
    }

    /** Succeeds when the credential names this same user. */
    fun reauthenticateAndRetrieveData(credential: AuthCredential): Task<AuthResult> {
        val sub = credential.claims()?.optString("sub")?.ifEmpty { "local-user" }
        return if (sub == uid) Tasks.forResult(AuthResult(this))
        else Tasks.forException(FirebaseAuthException("ERROR_USER_MISMATCH", "The credential is for another user"))
    }

    /** Deletes the account: the user is signed out. */
    fun delete(): Task<Void> {
        if (FirebaseAuth.getInstance().currentUser?.uid == uid) FirebaseAuth.getInstance().setUser(null)
        return Tasks.forResult(null)
    }

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser?.uid == uid) auth.setUser(
            FirebaseUser(uid, email, request.displayName ?: displayName, request.photoUri ?: photoUrl),
        )
        return Tasks.forResult(null)
    }
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)

class UserProfileChangeRequest private constructor(val displayName: String?, val photoUri: Uri?) {
    class Builder {
        private var displayName: String? = null
        private var photoUri: Uri? = null
        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName }
        fun setPhotoUri(photoUri: Uri?) = apply { this.photoUri = photoUri }
        fun build() = UserProfileChangeRequest(displayName, photoUri)
    }
}
