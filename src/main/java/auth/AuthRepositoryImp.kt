/*
 * Signs users in with a Google ID token credential and keeps the local user, the stored user code
 * and the remote session in step; it also refreshes push sessions, updates profiles, deletes
 * accounts and flips AI settings. A sign-in credential is parsed and its nonce checked, then
 * passed to the auth data source. A successful result then flows through storing the user code,
 * saving the logged user and creating a session. Each step is a Resource flow chained with
 * flatMapConcat, so every step finishes before the next starts. Several methods share the device
 * key, Session.singleton.userID and the local store.
 */
package auth

import android.net.Uri
import android.os.Build
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.remote2.RemoteAuthService
import app.remote2.Resource
import app.repository.ToggleState
import app.share.runSecondPipeline
import app.usercode.UserCodeService
import com.auth0.android.jwt.JWT
import auth.user.AuthUserService
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote
import session.Session

class AuthRepositoryImp (
    val context: InjectedApplication,
    internal val authDataSource: AuthUserService,
    private val userStore: UserCodeService,
    private val sessionService: RemoteAuthService,
    private val deviceIdProvider: ToggleState,
    private val localStore: DataStoreManagerImpl
) : AuthRepository {

    override suspend fun refreshAuthUser() = authDataSource.refreshAuthUser()
    override fun observeLoggedUser() = authDataSource.observeAuthUser()

    /**
     * The value is recomputed on every emission of the auth user, and is true only when that user
     * has a uuid and the data source reports a valid session.
     */
    override fun observeSession() = authDataSource.observeAuthUser().map { user ->
        user?.uuid != null && authDataSource.hasValidSession()
    }

    override suspend fun isUserSignedIn(): Boolean {
        // Only the first emitted value is read. If the flow ends without emitting, the null user
        // makes the result false.
        val signedUser = authDataSource.observeAuthUser().firstOrNull()
        val user = signedUser?.uuid != null

        return  user && authDataSource.hasValidSession()

    }

    /**
     * The credential is parsed when signIn is called, not when the flow is collected, so a
     * GoogleIdTokenParsingException from parsing is thrown by this call itself.
     */
    override fun signIn(response: GetCredentialResponse, nonce: String) = response.parseGoogleCredential().let { credential ->

        when {
            credential == null -> flowOf(Resource.Error("Failed to parse the response"))

            credential.idToken.nonceIsValid(nonce).not() -> {
                flowOf(Resource.Error("The nonce token is invalid" ))
            }

            else -> authDataSource.authWithGoogleCredential(credential = credential).flatMapConcat {
                when(it) {
                    is Resource.Success -> {

                        val authUser = it.data;
                        val uuid = authUser.uuid ?: ""
                        // The device key is read once per successful auth result and reused for
                        // the session created below.
                        val key = deviceIdProvider.getKey()

                        // Loading states are skipped; on failure the authenticated user is saved instead
                        userStore.saveAnonymousUser(uuid).filter { it !is Resource.Loading }.map {
                            if(it is Resource.Error) {
                                userStore.saveAuthUser(authUser)
                            } else  {
                                flowOf(it)
                            }
                        }.flattenConcat().map { userCodeResult ->
                            if(userCodeResult is Resource.Success) {
                                runSecondPipeline(context)

                                // The id of the stored user code becomes the last accepted link
                                // before the user is saved.
                                localStore.setLastAcceptedLink(userCodeResult.data.id)
                                // The user is stored (signed in) only once their own code is: stored before it, the
                                // friends home saw a signed-in user without a code and offered the enter-code dialog.
                                authDataSource.saveLoggedUser(authUser)

                                // The session is created only after the user code and the user are
                                // stored.
                                val res = sessionService.createSession(uuid, key)
                                // A created session yields the saved user code result
                                res.map {
                                    // A successful session is replaced by the user code result, so
                                    // collectors get the stored code rather than the session's own
                                    // data.
                                    when(it) {
                                        is Resource.Success ->  userCodeResult
                                        is Resource.Loading -> Resource.Loading
                                        is Resource.Error -> Resource.Error(it.message)
                                    }
                                }

                            } else {
                                // Loading is filtered only from saveAnonymousUser, so Loading or
                                // Error from saveAuthUser passes through here unchanged.
                                flowOf(userCodeResult)
                            }
                        }.flattenConcat()




                    }
                    is Resource.Error -> {
                        flow { emit(Resource.Error(it.message)) }
                    }
                    is Resource.Loading -> {

                        flow { emit(Resource.Loading) }
                    }
                }
            }.flowOn(Dispatchers.Default)
        }
    }

    /**
     * ToggleNotificationsAction is invoked with this repository and the flow's collector, and it
     * runs on the Default dispatcher.
     */
    override fun getSurveyActions(isFromSettings: Boolean) =
        flow { ToggleNotificationsAction(this@AuthRepositoryImp, isFromSettings)(this) }.flowOn(Dispatchers.Default)

    override suspend fun clearPushToken()  {
        localStore.clearSession()
    }

    override suspend fun savePushUser(user: LoggedUser) {
        localStore.setLoggedUser(user)
    }

    override suspend fun refreshUserSession()  {

        // The key and the user id are read before anything is cleared, so the refresh uses the
        // current session identity.
        val key = deviceIdProvider.getKey()
        val uuid = Session.singleton.userID ?: ""

        sessionService.refreshSession(uuid, key)

        // The auth user and the local session are cleared after the remote refresh, and the
        // pipeline runs last.
        authDataSource.clearAuthUser()

        localStore.clearSession()

        runSecondPipeline(context)
    }

    /**
     * Unlike signIn, parsing happens inside the flow builder, so a parsing exception surfaces on
     * collection. A valid credential yields Loading and then exactly one result.
     */
    override fun reAuthenticateFlow(response: GetCredentialResponse, nonce: String) = flow {
        val credential = response.parseGoogleCredential()
        when {
            credential == null -> emit(Resource.Error("Failed to parse the response"))
            credential.idToken.nonceIsValid(nonce).not() -> { emit(Resource.Error("The nonce token is invalid")) }
            else -> {
                emit(Resource.Loading)
                emit(authDataSource.reAuthenticateGoogleCredential(credential = credential))
            }
        }
    }.flowOn(Dispatchers.Default)



    override fun refreshFirebasePushToken() {

        // Each call builds its own scope. The collection below cancels it once a final result
        // arrives, so the scope does not outlive one refresh.
        val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        localStore.getFriendNotificationsEnabled()
            .flatMapConcat {
                // For example, with notifications disabled or no valid session, Success(Unit) is
                // emitted at once and the scope is cancelled without contacting the session
                // service.
                if(authDataSource.hasValidSession() && it) {
                    val userId = Session.singleton.userID ?: ""
                        val key = deviceIdProvider.getKey()
                        sessionService.createSession(userId,key)

                } else flowOf(Resource.Success(Unit))
            }.onEach {
                // The scope ends with the first result that is not loading
                if (it != Resource.Loading) {
                    // Cancelling also stops watching the notifications setting, so later changes
                    // to it do not create sessions until this method runs again.
                    scope.cancel()
                }
            }.catch {
                // Errors are recorded to Crashlytics tagged with the current user id rather than
                // being rethrown.
                val userId = Session.singleton.userID ?: ""
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("userId", userId)
                }.recordException(it)
            }.launchIn(scope)
    }



    /**
     * Both init and registerPushToken start the same one-shot refresh.
     */
    override fun init() = refreshFirebasePushToken()

    override fun registerPushToken() = refreshFirebasePushToken()

    override fun currentUser() = authDataSource.getCurrentUser()

    override suspend fun getLoggedUser() = authDataSource.getAuthUser().firstOrNull()

    override suspend fun saveLoggedUser(user: LoggedUser) = authDataSource.saveLoggedUser(user)

    /** Stores the user and writes its name and picture to its profile in users/{uid}. */
    override suspend fun updateUser(user: LoggedUser) {
        // The user is saved locally even without a uuid; in that case no remote write follows.
        authDataSource.saveLoggedUser(user)
        val uid = user.uuid ?: return
        // When no remote profile exists, a new one holding only the document id is used as the
        // base.
        val remote = authDataSource.getUserRemote(uid) ?: UserRemote(documentId = uid)
        // A null display name or photo keeps the remote value. lastOrNull collects the update flow
        // to completion, and its result is discarded.
        authDataSource.updateUser(remote.copy(documentId = uid, name = user.displayName ?: remote.name, imagePath = user.photoUrl ?: remote.imagePath))
            .lastOrNull()
    }

    override suspend fun signOut() {
        // The auth data source signs out first, and then the cached auth user and the local
        // session are cleared.
        authDataSource.signOut()
        authDataSource.clearAuthUser()
        localStore.clearSession()
    }

    override fun deleteAccount(response: GetCredentialResponse, nonce: String) = reAuthenticateFlow(response, nonce)
        .map { result ->
            if (result is Resource.Success) {
                // Deletion runs only after re-authentication succeeds. Its exception becomes an
                // Error, and on success the re-authentication result is passed on.
                try {
                    deleteAccount()
                    result
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Resource.Error(e.message)
                }
            } else result
        }

    override suspend fun deleteAccount() {
        // Without a current Firebase user nothing is deleted and signOut is not called.
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val firestore = FirebaseFirestore.getInstance()
        // Every user_codes document whose uid matches is deleted one after another, each awaited.
        // If any step throws, the later deletions and signOut are skipped.
        firestore.collection("user_codes").whereEqualTo("uid", user.uid).get().await().forEach { it.reference.delete().await() }
        firestore.collection("users").document(user.uid).delete().await()
        // The auth account is deleted after its Firestore data, then the local session is cleared
        // through signOut.
        user.delete().await()
        signOut()
    }

    /**
     * AI availability is the same check as being signed in with a valid session.
     */
    override suspend fun checkAiAvailability() = isUserSignedIn()

    override suspend fun enableAiFeatures() {
        // The current settings are read first so that only the two flags change.
        localStore.setAiSettings(localStore.aiSettings.first().copy(isAIEnabled = true, hasOpenedSettingsBefore = true))
    }

    override suspend fun doNotEnableAiFeatures() {
        val settings = localStore.aiSettings.first()
        // Each refusal turns AI off and adds one to the refusal count, for example 2 becomes 3.
        localStore.setAiSettings(settings.copy(isAIEnabled = false, rejectEnableCount = settings.rejectEnableCount + 1))
    }

    companion object  {
        /**
         * The check is an exact string match against the token's "nonce" entry. A missing entry
         * falls back to an empty claim, and a null value becomes "".
         */
        fun String.nonceIsValid(nonce: String) = nonce == (JWT(this).getClaim("nonce").asString() ?: "")

        /**
         * Any credential that is not a Google ID token custom credential gives null. A missing id
         * or token makes the non-null assertion throw, and that error is rethrown as
         * GoogleIdTokenParsingException.
         */
        fun GetCredentialResponse.parseGoogleCredential(): GoogleIdTokenCredential? {
            val credential = credential
            if(credential is CustomCredential && credential.type  == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val bundle = credential.data
                    return GoogleIdTokenCredential(
                        id = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")!!,
                        idToken = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")!!,
                        displayName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME"),
                        familyName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME"),
                        givenName = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME"),
                        profilePictureUri = if (Build.VERSION.SDK_INT >= 33 ) {
                            // From API 33 the typed getParcelable overload is used, and older
                            // versions fall back to the untyped call below.
                            bundle.getParcelable(
                                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                                Uri::class.java)
                        } else {
                            bundle.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI")
                        },
                        phoneNumber = bundle.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                    )
                } catch (e: Exception) {
                    throw GoogleIdTokenParsingException(e)
                }
            } else return null
        }



    }
}
