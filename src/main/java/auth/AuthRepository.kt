package auth

import androidx.credentials.Credential
import androidx.credentials.GetCredentialResponse
import app.data.converter.UserCode
import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeAuthState

/**
 * Sign-in with a Google ID credential (Credential Manager) into Firebase Auth, the stored signed-in
 * user, the friends session and push token, account deletion, and the user's AI consent.
 */
interface AuthRepository {
    suspend fun refreshAuthUser()

    fun observeLoggedUser(): Flow<LoggedUser?>

    /** True while there is a signed-in user with a valid session. */
    fun observeSession(): Flow<Boolean>

    suspend fun isUserSignedIn(): Boolean

    /** Signs in with the Google credential in [response]; its ID token must carry [nonce]. */
    fun signIn(response: GetCredentialResponse, nonce: String): Flow<Resource<UserCode>>

    fun getSurveyActions(isFromSettings: Boolean): Flow<*>

    suspend fun clearPushToken()

    suspend fun savePushUser(user: LoggedUser)

    suspend fun refreshUserSession()

    fun reAuthenticateFlow(response: GetCredentialResponse, nonce: String): Flow<Resource<Unit>>

    fun refreshFirebasePushToken()

    /** Starts keeping the push token registered while signed in. */
    fun init()

    fun registerPushToken()

    fun isLoggedIn(): Flow<Boolean> = observeSession()

    fun observeSignedIn(): Flow<Boolean> = observeSession()

    /** The friends tab's view of the session. */
    fun authState(): Flow<FriendHomeAuthState> =
        observeSession().map { if (it) FriendHomeAuthState.SignedIn else FriendHomeAuthState.SignedOut }

    fun currentUser(): Flow<LoggedUser>

    suspend fun getLoggedUser(): LoggedUser?

    suspend fun saveLoggedUser(user: LoggedUser)

    suspend fun updateUser(user: LoggedUser)

    suspend fun signOut()

    fun reauthenticate(credential: Credential, nonce: String): Flow<Resource<Unit>> =
        reAuthenticateFlow(GetCredentialResponse(credential), nonce)

    /** Re-authenticates with the credential, then deletes the account. */
    fun deleteAccount(response: GetCredentialResponse, nonce: String): Flow<Resource<Unit>>

    /** Deletes the signed-in user's account, its profile and friend codes, and forgets the user. */
    suspend fun deleteAccount()

    /** AI features need a signed-in user. */
    suspend fun checkAiAvailability(): Boolean

    suspend fun enableAiFeatures()

    suspend fun doNotEnableAiFeatures()
}
