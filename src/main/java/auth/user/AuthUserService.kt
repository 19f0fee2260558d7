package auth.user

import app.remote2.Resource
import auth.SignInCredentials
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote

/**
 * The signed-in user: Firebase Auth for the session, the local data store for the stored
 * [LoggedUser], Firestore users/{uid} for the profile. The observe* and *User() flows are the same
 * stored user under the names the screens use; a signed-out user has a null uuid.
 */
interface AuthUserService {
    /** The stored user; signed out it has a null uuid. */
    fun getCurrentUser(): Flow<LoggedUser>

    fun getAuthUser(): Flow<LoggedUser?>

    fun getAuthUserUid(): Flow<String?>

    /** True while Firebase Auth holds a signed-in user. */
    fun isSignedIn(): Boolean

    fun signIn(credentials: SignInCredentials): Flow<Resource<LoggedUser>>

    suspend fun reauthenticate(credentials: SignInCredentials): Resource<Unit>

    suspend fun signOut()

    suspend fun getUserRemote(uid: String): UserRemote?

    fun updateUser(user: UserRemote): Flow<Resource<Unit>>

    /** Stores [user] as the signed-in user (or clears it with a null uuid). */
    suspend fun saveLoggedUser(user: LoggedUser)

    fun currentUser(): Flow<LoggedUser?> = getAuthUser()

    fun observeCurrentUser(): Flow<LoggedUser> = getCurrentUser()

    fun observeLoggedUser(): Flow<LoggedUser?> = getAuthUser()

    fun observeUser(): Flow<LoggedUser?> = getAuthUser()

    fun observeAuthUser(): Flow<LoggedUser?> = getAuthUser()

    fun authState(): Flow<LoggedUser?> = getAuthUser()

    fun getLoggedUser(): Flow<LoggedUser?> = getAuthUser()

    fun isLoggedIn(): Boolean = isSignedIn()

    suspend fun hasValidSession(): Boolean = isSignedIn()

    suspend fun hasSession(): Boolean = isSignedIn()

    suspend fun getUser(uid: String): UserRemote? = getUserRemote(uid)

    /** Signs in with the Google credential and stores the user that comes back. */
    fun authWithGoogleCredential(credential: GoogleIdTokenCredential): Flow<Resource<LoggedUser>>

    suspend fun reAuthenticateGoogleCredential(credential: GoogleIdTokenCredential): Resource<Unit> =
        reauthenticate(SignInCredentials(credential.idToken, credential.id))

    /** Reloads the Firebase user and stores it again. */
    suspend fun refreshAuthUser()

    /** Forgets the stored user (the Firebase session is left as it is). */
    suspend fun clearAuthUser() = saveLoggedUser(LoggedUser(null, null, null))
}
