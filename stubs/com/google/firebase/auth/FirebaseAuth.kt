/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served): a plain
 * local sign-in. The app starts signed out; signing in with a credential signs in the one local
 * user the credential names (its ID token's subject, e-mail and name), kept across restarts in the
 * app's shared preferences. No server is asked.
 */
package com.google.firebase.auth

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class FirebaseAuth private constructor() {
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val prefs by lazy {
        runCatching { FirebaseApp.getInstance().applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE) }.getOrNull()
    }

    var currentUser: FirebaseUser? = restore()
        private set

    val uid: String? get() = currentUser?.uid

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val claims = credential.claims() ?: return Tasks.forException(
            FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The credential holds no readable ID token"),
        )
        val user = FirebaseUser(
            uid = claims.optString("sub").ifEmpty { "local-user" },
            email = claims.optString("email").ifEmpty { null },
            displayName = claims.optString("name").ifEmpty { null },
            photoUrl = claims.optString("picture").ifEmpty { null }?.let(Uri::parse),
        )
        setUser(user)
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() = setUser(null)

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    internal fun setUser(user: FirebaseUser?) {
        currentUser = user
        prefs?.edit()?.apply {
            if (user == null) clear() else putString(KEY_USER, JSONObject().apply {
                put("uid", user.uid); put("email", user.email); put("displayName", user.displayName)
                put("photoUrl", user.photoUrl?.toString())
            }.toString())
        }?.apply()
        listeners.forEach { it.onAuthStateChanged(this) }
    }

    private fun restore(): FirebaseUser? = prefs?.getString(KEY_USER, null)?.let {
        val o = JSONObject(it)
        FirebaseUser(o.getString("uid"), o.optString("email").ifEmpty { null }, o.optString("displayName").ifEmpty { null },
            o.optString("photoUrl").ifEmpty { null }?.let(Uri::parse))
    }

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    companion object {
        private const val PREFS = "firebase_auth_local"
        private const val KEY_USER = "user"
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

val Firebase.auth: FirebaseAuth get() = FirebaseAuth.getInstance()

/** The claims of an unsigned or signed JWT, read without checking the signature (there is no server). */
internal fun decodeJwtClaims(token: String?): JSONObject? = runCatching {
    val payload = token!!.split('.')[1]
    JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
}.getOrNull()

class FirebaseAuthException(val errorCode: String, message: String) : com.google.firebase.FirebaseException(message)
