/*
 * Wraps Firebase Auth, Firestore and Messaging behind AuthUserService, with the signed-in user's
 * profile cached in userSource. signIn exchanges a Google ID token for a Firebase user, reads that
 * user's document in the users collection and emits Loading, then either Success or Error. Callers
 * store the result with saveLoggedUser, and the Flow getters all derive from
 * userSource.loggedUser. refreshAuthUser rebuilds that cached value from the current Firebase user
 * and their Firestore document, and signOut also deletes the messaging token.
 */
package auth.user

import app.datastore.DataStoreManagerImpl
import app.remote2.Resource
import app.repository.StringResources
import auth.SignInCredentials
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Source
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.messaging
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote

internal class AuthUserServiceImp(
    private val userSource: DataStoreManagerImpl,
    private val resources: StringResources,
) : AuthUserService {
    private val usersCollection: CollectionReference =
        FirebaseFirestore.getInstance().collection("users")

    override fun getCurrentUser(): Flow<LoggedUser> {
        // A null stored user becomes a LoggedUser with all three fields null, so this flow never
        // emits null.
        return userSource.loggedUser.map { it ?: LoggedUser(null, null, null) }
    }

    override fun getAuthUser(): Flow<LoggedUser?> {
        // Consecutive equal values are dropped, so collectors react only to an actual change of
        // the stored user.
        return userSource.loggedUser.distinctUntilChanged()
    }

    override fun isSignedIn(): Boolean {
        val currentUser = FirebaseAuth.getInstance().currentUser
        // getIdToken returns a Task rather than a nullable token, so the result depends only on
        // whether a current user exists. The forced token refresh is started but not awaited.
        return currentUser?.getIdToken(true) != null
    }

    override fun getAuthUserUid(): Flow<String?> {
        return userSource.loggedUser.map { it?.uuid }
    }

    override suspend fun reauthenticate(credentials: SignInCredentials): Resource<Unit> {
        try {
            val credential = GoogleAuthProvider.getCredential(credentials.idToken, null)
            val user = FirebaseAuth.getInstance().currentUser
            // A missing current user or a null uid in the result ends with an Error before any
            // reload.
            user?.reauthenticateAndRetrieveData(credential)?.await()?.user?.uid
                ?: return Resource.Error(message = "Re Authentication failed: Invalid User ID")
            FirebaseAuth.getInstance().currentUser?.reload()?.await()
            return Resource.Success(data = Unit)
        } catch (e : Exception){
            // Every failure is recorded and then returned as an Error, so this method does not
            // throw.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Resource.Error(message = e.message)
        }
    }

    override suspend fun signOut() {
        FirebaseAuth.getInstance().apply {
            // Inside apply this call resolves to FirebaseAuth.signOut. Auto-init is turned off
            // before the token is deleted.
            signOut()
            FirebaseMessaging.getInstance().isAutoInitEnabled = false
            Firebase.messaging.deleteToken().await()
        }
    }

    override fun signIn(credentials: SignInCredentials): Flow<Resource<LoggedUser>> = flow {
        emit(Resource.Loading)
        var email: String? = null
        var loggedUser: LoggedUser? = null
        try {
            // The 10-second limit (10000 ms) covers sign-in and the Firestore read.
            withTimeout(10000L) {
                email = credentials.email
                // A missing uid becomes an empty string rather than failing here.
                val userId = Firebase.auth.signInWithCredential(GoogleAuthProvider.getCredential(credentials.idToken, null)).await().user?.uid.orEmpty()
                val user = usersCollection.document(userId).get(Source.DEFAULT).await().let {
                    if (it.exists()) {
                        it.toObject(UserRemote::class.java).let { userRemote ->
                            LoggedUser(uuid = userId, displayName = userRemote?.name, photoUrl = userRemote?.imagePath)
                        }
                    } else {
                        // No profile document yields empty strings, whereas a document with
                        // missing fields yields nulls.
                        LoggedUser(uuid = userId, displayName = "", photoUrl = "")
                    }
                }

                FirebaseMessaging.getInstance().isAutoInitEnabled = true

                // The success value is emitted after the timeout block, outside the try.
                loggedUser = user
            }
        } catch (te: TimeoutCancellationException) {
            // The email is attached as a crash key so the failed attempt can be traced. If the
            // failure happened before the assignment, an empty string is used.
            FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")
            FirebaseCrashlytics.getInstance().recordException(te)

            emit(Resource.Error(message = resources.getString(R.string.no_connection)))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().setCustomKey("email", email ?: "")
            FirebaseCrashlytics.getInstance().recordException(e)

            emit(Resource.Error(message = resources.getString(R.string.error_message_login_failed)))
        }
        // Stays null after any caught failure, so a single Error is the last emission and Success
        // is never sent as well.
        loggedUser?.let { emit(Resource.Success(it)) }

    }

    override suspend fun getUserRemote(uid: String): UserRemote? {
        // Any failure returns null, and so does a missing document, because toObject gives null
        // for it.
        return try {
            usersCollection
                .document(uid)
                .get(Source.DEFAULT)
                .await()
                .toObject(UserRemote::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun updateUser(user: UserRemote): Flow<Resource<Unit>> = flow {
        try {
            usersCollection
                .document(user.documentId)
                .set(user, SetOptions.merge())
                .await()
        } catch (e: Exception) {
            emit(Resource.Error("Error when updating user: ${e.message}"))
            // Returning here keeps Success from being emitted after an Error.
            return@flow
        }
        emit(Resource.Success(Unit))
    }

    override suspend fun saveLoggedUser(user: LoggedUser) {
        userSource.setLoggedUser(user)
    }

    override fun authWithGoogleCredential(credential: GoogleIdTokenCredential): Flow<Resource<LoggedUser>> =
        signIn(SignInCredentials(credential.idToken, credential.id))

    override suspend fun refreshAuthUser() {
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // Without a Firebase user, the stored user is cleared instead of refreshed.
        if (firebaseUser == null) {
            clearAuthUser()
            return
        }
        firebaseUser.reload().await()
        val remote = getUserRemote(firebaseUser.uid)
        // If the profile read fails, name and photo are saved as null but the uid is still kept.
        saveLoggedUser(LoggedUser(uuid = firebaseUser.uid, displayName = remote?.name, photoUrl = remote?.imagePath))
    }
}
