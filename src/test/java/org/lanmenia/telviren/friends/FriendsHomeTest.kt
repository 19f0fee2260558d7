package org.lanmenia.telviren.friends

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import app.checkin4.FriendStore
import app.checkins.CheckInStateHolder
import app.data.converter.FriendshipStatus
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.friends.data.ForwardingRepository
import app.groups.GroupRepositoryImp
import app.modal.SharedModalRepository
import app.bottomsheet.FriendModal
import app.remote2.GroupServiceImp
import app.remote2.NudgeTrackerImp
import app.remote2.PushTokenServiceImp
import app.remote2.RemoteConfigServiceImp
import app.remote2.Resource
import app.remote2.UserServiceImp
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.DeviceIdProviderImp
import app.repository.EmojiRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.usercode.UserCodeServiceImp
import auth.AuthRepositoryImp
import auth.user.AuthUserServiceImp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeAuthState
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.util.educationmanager.EducationManagerImp
import org.lanmenia.telviren.util.SharedTransitionElement
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.logUncaught
import org.lanmenia.telviren.host.settingsStore
import org.lanmenia.telviren.host.testStrings
import org.lanmenia.telviren.host.firebaseSignIn

/**
 * The friends tab's view model: a wrong code and a friend's code typed in, the friend
 * added, the request accepted on the other side, and an invite link made to share.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendsHomeTest {
    private val screen = ScreenDriver()

    private object Log : AnalyticsLogger {
        val events: MutableList<AnalyticsEvent> = java.util.concurrent.CopyOnWriteArrayList()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId(): String = "test"
    }

    private val app get() = RuntimeEnvironment.getApplication() as InjectedApplication
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val run = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private lateinit var store: DataStoreManagerImpl
    private val strings = testStrings

    @Before
    fun setUp() {
        localFirebase()
        logUncaught()
        store = settingsStore("friends_home_settings.json", scope = scope)
    }

    private suspend fun signIn(uid: String, name: String): LoggedUser {
        firebaseSignIn(uid, name)
        return LoggedUser(uid, name, "").also { store.setLoggedUser(it) }
    }

    /** The view models are cleared after the test: their Firestore listeners and collectors end. */
    private val models = ViewModelStore()

    @After
    fun tearDown() {
        models.clear()
        scope.cancel()
    }

    /** The friend modals the view models ask the main screen to show. */
    private val modals = SharedModalRepository()

    /** The view model as the app's factory builds it, over the app's own repositories. */
    private fun homeViewModel(handle: SavedStateHandle = SavedStateHandle()): FriendHomeViewModel {
        val db = Database.getInstance(app, moshi)
        val users = AuthUserServiceImp(store, strings)
        val codes = UserCodeServiceImp(store)
        val groups = GroupRepositoryImp(users, GroupServiceImp(app), Dispatchers.IO, db.moodDao())
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val checkIns = CheckInRepositoryImpl(
            moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()), WeatherRepositoryImp(app, db.weatherInfoDao()),
            CustomTagRepositoryImp(db.customTagDao(), strings), db.checkInHealthDataDao(), store, app, strings,
        )
        return FriendHomeViewModel(
            AuthRepositoryImp(app, users, codes, PushTokenServiceImp(), DeviceIdProviderImp(app, store), store),
            groups, UserServiceImp(app), ForwardingRepository(codes, groups, users), NudgeTrackerImp(), strings,
            EducationManagerImp(app, store, RemoteConfigServiceImp()), modals, FriendStore(),
            CheckInStateHolder(), Log, store, EmojiRepositoryImp(app, moshi), users, checkIns, handle,
        ).also { models.put("home${models.keys().size}", it) }
    }

    @Test(timeout = 180_000)
    fun addFriendByCodeThenAcceptAndInvite() = runBlocking {
        val codes = UserCodeServiceImp(store)
        val cyCode = (codes.saveAuthUser(signIn("cyHome3$run", "Cy")).last() as Resource.Success).data.id
        val ann = signIn("annHome1$run", "Ann")
        val annCode = (codes.saveAuthUser(ann).last() as Resource.Success).data.id
        val bob = signIn("bobHome2$run", "Bob")
        val bobCode = (codes.saveAuthUser(bob).last() as Resource.Success).data.id

        // A link with Ann's code (a friend's notification) looks her up and offers her to Bob
        val bobsLink = homeViewModel(SavedStateHandle(mapOf("friendCode" to annCode)))
        screen.runUntil { (bobsLink.addFriendState.value as? Resource.Success)?.data?.name == "Ann" && Log.events.contains(AnalyticsEvent.NOTIFICATIONS_OPENED) }

        // Bob types a code nobody has, then Ann's, and adds her
        val bobsHome = homeViewModel()
        val friendAdded = scope.async { bobsHome.eventFlow.first { it == FriendHomeViewModel.Event.FriendAdded } }
        screen.runUntil { bobsHome.uiState.authState.value == FriendHomeAuthState.SignedIn }
        // the get-started intro was shown once, with Bob's code: stored as shown, it does not repeat
        // (it waits a second before showing: waitFor moves the main looper's clock on)
        screen.waitFor { runBlocking { store.friendIntroModalDisplayed.first() } && Log.events.contains(AnalyticsEvent.FRIENDS_GET_STARTED_MODAL_VIEWED) }
        assertTrue((runBlocking { modals.observeModal().first() } as FriendModal.AddFriendIntroModal).generatedLink.contains(bobCode))
        // the add-friend button shows Bob's own code (a sheet that can open the enter-code dialog)
        bobsHome.uiState.onAddFriendClick()
        screen.runUntil { (modals.observeModal().let { runBlocking { it.first() } } as? FriendModal.FriendCodeModal)?.friendCode == bobCode }
        bobsHome.onAddFriend("ZZZZZZ")
        screen.runUntil { bobsHome.addFriendState.value is Resource.Error }
        bobsHome.onAddFriend(annCode)
        screen.runUntil { (bobsHome.addFriendState.value as? Resource.Success)?.data?.name == "Ann" }
        bobsHome.onConfirmAddFriend()
        screen.runUntil { friendAdded.isCompleted }
        screen.runUntil { bobsHome.friends.value.any { it.uid == "annHome1$run" } }
        assertEquals(FriendshipStatus.SENT, bobsHome.friends.value.single().status)

        // Ann sees Bob's request and accepts it (signing in stores the user's own code)
        signIn("annHome1$run", "Ann")
        store.setLastAcceptedLink(annCode)
        val annsHome = homeViewModel()
        screen.runUntil { annsHome.friends.value.any { it.uid == "bobHome2$run" } }
        val request = annsHome.friends.value.single()
        assertEquals(FriendshipStatus.PENDING, request.status)
        annsHome.onAcceptFriendshipRequest(request)
        screen.runUntil { annsHome.friends.value.singleOrNull()?.status == FriendshipStatus.ACCEPTED }

        // Ann reacts to and replies to Bob's shared feeling: each answer that reached the group is logged
        val bobsFeeling = annsHome.friends.value.single().copy(friendCheckInId = "checkIn-1")
        annsHome.onReactToFeeling(bobsFeeling, "\uD83D\uDC4F")
        screen.runUntil { Log.events.count { it == AnalyticsEvent.FRIEND_REACTION_ADDED } >= 1 }
        annsHome.onReplyToFeeling(bobsFeeling, "Lovely!")
        screen.runUntil { Log.events.count { it == AnalyticsEvent.FRIEND_REACTION_ADDED } >= 2 }

        // She nudges Bob, opens his shared feeling and her own share screen: each step is logged
        annsHome.onNudge(bobsFeeling)
        screen.runUntil { AnalyticsEvent.FRIEND_NUDGED in Log.events }
        annsHome.onOpenCardDetail(bobsFeeling, SharedTransitionElement(0f, 0f, 10, 10))
        annsHome.uiState.onMyFeelingClick()
        assertTrue(Log.events.containsAll(listOf(AnalyticsEvent.FRIEND_VIEWED, AnalyticsEvent.FRIEND_SHARE_SCREEN_VIEWED)))

        // She asks Cy too, then withdraws the request: the invite is revoked
        annsHome.onAddFriend(cyCode)
        screen.runUntil { (annsHome.addFriendState.value as? Resource.Success)?.data?.name == "Cy" }
        annsHome.onConfirmAddFriend()
        screen.runUntil { annsHome.friends.value.any { it.uid == "cyHome3$run" } }
        annsHome.onUndoFriendshipRequest(annsHome.friends.value.single { it.uid == "cyHome3$run" })
        screen.runUntil { AnalyticsEvent.FRIEND_INVITE_REVOKED in Log.events && annsHome.friends.value.none { it.uid == "cyHome3$run" } }

        // Ann makes an invite link to share with her code
        val invite = scope.async { annsHome.eventFlow.first { it is FriendHomeViewModel.Event.ShareInvite } }
        annsHome.onShareInvite()
        screen.runUntil { invite.isCompleted }
        val link = (invite.await() as FriendHomeViewModel.Event.ShareInvite).link
        assertTrue(link, link.startsWith("https://app.example/friends/$annCode?invite="))
    }
}
