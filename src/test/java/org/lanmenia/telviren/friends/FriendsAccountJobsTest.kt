package org.lanmenia.telviren.friends

import android.app.NotificationManager
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.RetainedComponent
import app.di2.ViewModelFactory
import app.navigation.NavigationEvent
import app.remote2.Resource
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import app.bottomsheet.FriendModal
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.settings.account.AccountSettingsViewModel
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel
import org.lanmenia.telviren.util.notifications.CustomFirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.firebaseSignIn
import org.lanmenia.telviren.host.idToken
import app.checkin.CheckInRoute
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Friend codes (one that is the user's own is refused when it is looked up; accepting a request
 * offers to share the latest feeling with the new friend), signing out,
 * deleting the account after signing in again and a friend-activity push shown as a
 * notification, on the started app's component, its view model factory and the local Firebase stand-ins.
 */
@RunWith(AppTestRunner::class)
class FriendsAccountJobsTest {
    private val screen = ScreenDriver()
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as AppComponent
    private val settings = AppComponent.createSettingsHelper(component)

    /** Ids differ from test to test: the local Firebase store lives as long as the test sandbox. */
    private val run = UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)

    /** Signs the one local user in as [uid] (as the sign-in screen does); their friend code. */
    private suspend fun signIn(uid: String, name: String): String {
        firebaseSignIn(uid, name)
        val user = LoggedUser(uid, name, "")
        settings.setLoggedUser(user)
        return (component.userCodeServiceProvider.get().saveAuthUser(user).last() as Resource.Success).data.id
    }

    /**
     * The app's Credential Manager, whose stored state is cleared by the Google ID provider (the app's
     * stand-in). On API 34+ Credential Manager hands clearing to the platform's credential service,
     * which Robolectric does not provide (the call would never return).
     */
    private val credentials = object : CredentialManager by CredentialManager.create(app) {
        override suspend fun clearCredentialState(request: ClearCredentialStateRequest) =
            suspendCoroutine { done ->
                CredentialProviderPlayServicesImpl(app).onClearCredential(request, null, Runnable::run,
                    object : CredentialManagerCallback<Void?, ClearCredentialException> {
                        override fun onResult(result: Void?) = done.resume(Unit)
                        override fun onError(e: ClearCredentialException) = done.resumeWithException(e)
                    })
            }
    }

    /** The view models are cleared after each test: their listeners and collectors end. */
    private val models = ViewModelStore()

    @After
    fun tearDown() = models.clear()

    /** The view model as the app's factory builds it for a screen. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : ViewModel> viewModel(): T {
        val factory = ViewModelFactory(component, RetainedComponent(component, null), SavedStateHandle())
        return ((factory.viewModelClassMap[T::class.java.name] as Provider<*>).get() as T)
            .also { models.put(T::class.java.name, it) }
    }

    @Test(timeout = 120000)
    fun ownFriendCodeIsRefusedWhenLookedUp() = runBlocking {
        val code = signIn("annAcct1$run", "Ann")
        val home = viewModel<FriendHomeViewModel>()
        screen.runUntil(60_000) { home.currentUser.value?.uuid == "annAcct1$run" }

        home.onAddFriend(code)
        screen.runUntil(60_000) { home.addFriendState.value is Resource.Error }
        assertEquals(app.getString(R.string.you_cannot_add_yourself), home.addFriendState.value?.message)
    }

    @Test(timeout = 120000)
    fun signOutEndsTheSession() = runBlocking {
        signIn("bobAcct2$run", "Bob")
        val account = viewModel<AccountSettingsViewModel>()
        screen.runUntil(60_000) { account.loggedUser?.uuid == "bobAcct2$run" }
        // a new friend code is told (the screen's toast)
        val told = mutableListOf<AccountSettingsViewModel.UiEvent>()
        val listening = CoroutineScope(Dispatchers.Main).launch { account.uiState.eventsFlow.collect { told += it } }
        account.uiState.onChangeUserCodeClick()
        screen.runUntil(60_000) { told == listOf(AccountSettingsViewModel.UiEvent.OnFriendCodeChanged) }

        account.uiState.onLogoutClick(credentials)
        screen.runUntil(60_000) { FirebaseAuth.getInstance().currentUser == null }
        screen.runUntil(60_000) { runBlocking { settings.loggedUser.first() }?.uuid.isNullOrEmpty() }
        // then the check-in tab shows
        screen.runUntil(60_000) { (account.navigationEvents.value as? NavigationEvent.PopBackStack)?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        // signed out, the change fails: nothing more is told
        account.uiState.onChangeUserCodeClick()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        listening.cancel()
        assertEquals(listOf(AccountSettingsViewModel.UiEvent.OnFriendCodeChanged), told)
    }

    @Test(timeout = 120000)
    fun deleteAccountRemovesItRemotelyAndLocally() = runBlocking {
        val uid = "cleoAcct3$run"
        signIn(uid, "Cleo")
        val firestore = FirebaseFirestore.getInstance()
        assertTrue(firestore.collection("user_codes").whereEqualTo("uid", uid).get().await().size() > 0)
        val checkIns = component.checkInDaoProvider.get()
        checkIns.insert(CheckIn(moodId = "calm"))
        settings.setFirstNudgeCompleted(true)

        // A fresh Google sign-in (its nonce) confirms the deletion
        val reAuth = viewModel<ReAuthenticateViewModel>()
        val credential = GoogleIdTokenCredential.Builder().setId("cleo@example.org")
            .setIdToken(idToken(uid, "Cleo", nonce = "n-$run")).build()
        reAuth.uiState.onSignIn(credentials, GetCredentialResponse(credential), "n-$run")

        screen.runUntil(60_000) { reAuth.navigationEvents.value is NavigationEvent.PopBackStack }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertFalse(firestore.collection("users").document(uid).get().await().exists())
        assertEquals(0, firestore.collection("user_codes").whereEqualTo("uid", uid).get().await().size())
        assertTrue(checkIns.getAllCheckIns().isEmpty())
        assertFalse(settings.firstNudgeCompleted.first())
    }

    @Test(timeout = 120000)
    fun friendActivityPushIsShownAsANotification() {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("local@fcm")
                .addData("notifType", "friend_activity")
                .addData("title", "Ann shared a feeling")
                .addData("body", "Calm")
                .build(),
        )
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        val notification = posted.single()
        assertEquals("Ann shared a feeling", shadowOf(notification).contentTitle)
        assertEquals("Calm", shadowOf(notification).contentText)
        assertEquals("org.lanmenia.telviren.FRIENDS", notification.channelId)
        // Tapping it opens the app on the friends tab (the invite route's deep link)
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals("https://app.example/friends", opened.data.toString())
    }

    @Test(timeout = 120000)
    fun acceptingARequestOffersToShareTheLatestFeeling() = runBlocking {
        val ann = "annAcct4$run"
        val annCode = signIn(ann, "Ann")
        signIn("bobAcct5$run", "Bob")
        component.userCodeRepositoryProvider.get().addFriendByCode(annCode, null).last()
        // Ann, with a check-in of her own, accepts Bob's request
        signIn(ann, "Ann")
        val calm = Mood("calm", "calm", "at peace", -0.5, 0.6, MoodCoordinates(7, 6))
        component.databaseProvider.get().moodDao().insertAll(listOf(calm))
        component.checkInDaoProvider.get().insert(CheckIn(moodId = "calm", uuid = "calm-$run"))
        val home = viewModel<FriendHomeViewModel>()
        screen.runUntil(60_000) { home.latestCheckIn.value != null && home.friends.value.any { it.uid == "bobAcct5$run" } }
        home.onAcceptFriendshipRequest(home.friends.value.single())

        // The app offers to share her feeling with her new friend; she does
        val modals = component.sharedModalRepositoryProvider.get()
        var offer: FriendModal.ShareFeelingWithFriendModal? = null
        screen.runUntil(60_000) {
            offer = runBlocking { withTimeoutOrNull(5) { modals.observeModal().first() } } as? FriendModal.ShareFeelingWithFriendModal
            offer != null
        }
        assertEquals("Bob", offer!!.friend.name)
        offer!!.onShareCheckIn(offer!!.friend)
        val group = offer!!.friend.documentId
        screen.runUntil(60_000) {
            runBlocking { FirebaseFirestore.getInstance().collection("groups").document(group).get().await() }
                .get("checkIns.$ann.id") == "calm-$run"
        }
    }
}
