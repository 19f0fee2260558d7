/*
 * Drives the friends features through their real view models and repositories against the local
 * Firebase, with no screen navigation except where a composable is shown directly. Each test gets
 * a fresh settings store, database handle, user and code services and group repository from setUp,
 * and signIn switches both the Firebase user and the stored LoggedUser. Several tests start from
 * friends(), which links Ann and Bob through an invite and leaves Bob signed in. View models are
 * registered through kept() so tearDown can clear them before cancelling the shared scope. Because
 * their work runs on background coroutines, results are polled with screen.runUntil and read back
 * from Firestore documents or the settings store.
 */
package org.lanmenia.telviren.friends

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import app.checkin4.FriendStore
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.friends.data.ForwardingRepository
import app.groups.GroupRepositoryImp
import app.remote2.GroupServiceImp
import app.remote2.PushTokenServiceImp
import app.remote2.Resource
import app.remote2.UserServiceImp
import app.repository.DeviceIdProviderImp
import app.repository.EmojiRepositoryImp
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepositoryImp
import app.repository.MoodRepositoryImp
import app.usercode.UserCodeServiceImp
import auth.AuthRepositoryImp
import auth.user.AuthUserServiceImp
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import app.onboarding.addname.AlsaVanContent
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.screens.home.friends.home.account.UserAccountSettingsViewModel
import org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailViewModel
import org.lanmenia.telviren.screens.home.friends.onboarding.addname.AddNameViewModel
import org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.settingsStore
import org.lanmenia.telviren.host.testStrings
import org.lanmenia.telviren.host.firebaseSignIn
import org.lanmenia.telviren.host.idToken

/**
 * The friends tab through its view models and repositories on the local Firebase stand-ins:
 * sign-in, the name, the friend code reset, the picture, the close-up's
 * remove and block, reacting and replying to a shared feeling and the "my feeling" sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendsJobsTest {
    /**
     * Used both to show composables and to poll conditions (runUntil, waitFor) while the tests'
     * background work completes.
     */
    @get:Rule val screen = ScreenDriver(windows = true, exitGuard = true)

    /**
     * Records each logged event so tests can check analytics; errors and debug lines are dropped.
     */
    private object Log : AnalyticsLogger {
        // Copy-on-write, because view models append from background coroutines while the test
        // thread reads; the checks only ask whether an event is present or count a minimum.
        val events: MutableList<AnalyticsEvent> = java.util.concurrent.CopyOnWriteArrayList()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId(): String = "test"
    }

    /**
     * Read on each access rather than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication() as InjectedApplication
    /**
     * SupervisorJob keeps one failing child from cancelling the store's other work; the scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** Ids differ from test to test: the local Firebase store lives as long as the test sandbox. */
    private val run = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)
    /**
     * Rebuilt in setUp for every test, with the services that depend on it.
     */
    private lateinit var store: DataStoreManagerImpl
    private lateinit var users: AuthUserServiceImp
    private lateinit var codes: UserCodeServiceImp
    private lateinit var groups: GroupRepositoryImp
    private lateinit var db: Database
    /**
     * The reflection adapter factory lets Moshi handle the Kotlin classes the database and
     * repositories serialise.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val strings = testStrings

    @Before
    fun setUp() {
        // Runs before any of the services below are built.
        localFirebase()
        // The store is bound to the test scope, so its writes stop when tearDown cancels it.
        store = settingsStore("friends_jobs_settings.json", scope = scope)
        db = Database.getInstance(app, moshi)
        users = AuthUserServiceImp(store, strings)
        codes = UserCodeServiceImp(store)
        // The group repository reads the current user through users and moods through the same
        // database.
        groups = GroupRepositoryImp(users, GroupServiceImp(app), Dispatchers.IO, db.moodDao())
    }

    /**
     * Signs in to Firebase and stores the same user, since the view models and services read the
     * user from the store; for example, signIn("annUser01$run", "Ann") stores LoggedUser(uid,
     * "Ann", "").
     */
    private suspend fun signIn(uid: String, name: String): LoggedUser {
        firebaseSignIn(uid, name)
        return LoggedUser(uid, name, "").also { store.setLoggedUser(it) }
    }

    /** The view models are cleared after each test: their Firestore listeners and collectors end. */
    private val models = ViewModelStore()

    /**
     * The key is the model's toString, which includes its identity hash, so distinct models get
     * distinct keys; a reused key would make ViewModelStore clear the old model.
     */
    private fun <T : ViewModel> T.kept(): T = also { models.put(it.toString(), it) }

    @After
    fun tearDown() {
        // Models are cleared before the scope is cancelled, so their collectors stop first.
        models.clear()
        scope.cancel()
    }

    /**
     * The view models read the signed-in user once, in the background, into a private field; a tap
     * before that is ignored (or, on the close-up, blocks for no user). Waits for it as a user would.
     */
    private fun idleUntilUserLoaded(model: ViewModel, field: String) = screen.runUntil {
        // Reflection reaches the private field; a StateFlow is unwrapped to its value, and the
        // wait ends once it is neither null nor "", for example while "user" is still null it
        // keeps running.
        val value = model.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(model)
        (if (value is StateFlow<*>) value.value else value).let { it != null && it != "" }
    }

    /**
     * Blocks the caller until the document is fetched, so it can be used inside runUntil
     * conditions.
     */
    private fun userDoc(uid: String) = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await() }

    /** Ann and Bob as accepted friends; the group id. */
    private suspend fun friends(): String {
        // Ann must be signed in while her code is saved and the invite is created, because both
        // are made for the current user.
        val ann = signIn("annUser01$run", "Ann")
        val annCode = (codes.saveAuthUser(ann).last() as Resource.Success).data.id
        val invite = ForwardingRepository(codes, groups, users).createFriendInvite()
        // Switching to Bob makes him the user who adds Ann below.
        val bob = signIn("bobUser02$run", "Bob")
        codes.saveAuthUser(bob).last()
        // The successful result's data is the new group's id, which callers use to read the group
        // document.
        return (ForwardingRepository(codes, groups, users).addFriendByCode(annCode, invite).last() as Resource.Success).data
    }

    /**
     * A new repository on each call, built from the test's current store and services.
     */
    private fun authRepository() =
        AuthRepositoryImp(app, users, codes, PushTokenServiceImp(), DeviceIdProviderImp(app, store), store)

    /**
     * Each test allows three minutes.
     */
    @Test(timeout = 180_000)
    fun signInWithGoogleMakesTheUserAndTheirCode() = runBlocking {
        val repository = authRepository()
        // The token carries nonce "n-123", so only a sign-in passing that same nonce is accepted
        // below.
        val credential = GoogleIdTokenCredential.Builder().setId("cleo@example.org")
            .setIdToken(idToken("cleoUser3$run", "Cleo", nonce = "n-123")).build()
        // A response for another sign-in request (its nonce) is refused
        assertTrue(repository.signIn(GetCredentialResponse(credential), "other-nonce").last() is Resource.Error)

        val result = repository.signIn(GetCredentialResponse(credential), "n-123").last()
        val code = (result as Resource.Success).data
        assertEquals("cleoUser3$run", code.uid)
        // A friend code has six characters.
        assertEquals(6, code.id.length)
        // A successful sign-in also stores the user and their code locally.
        assertEquals("cleoUser3$run", store.loggedUser.first()?.uuid)
        assertEquals(code.id, store.userCode.first())
        assertTrue(repository.isUserSignedIn())
    }

    @Test(timeout = 180_000)
    fun addNameStoresTheNameInTheProfile() = runBlocking {
        val ann = signIn("annUser01$run", "")
        codes.saveAuthUser(ann).last()
        // The user id reaches the view model through its SavedStateHandle, as navigation would
        // pass it.
        val model = AddNameViewModel(UserServiceImp(app), authRepository(), Log, users, SavedStateHandle(mapOf("userId" to "annUser01$run"))).kept()
        // The surrounding spaces are trimmed: "  Ann Lee " is stored as "Ann Lee", as the next
        // assertions check.
        model.uiState.onDone("  Ann Lee ")
        screen.runUntil { runBlocking { store.loggedUser.first()?.displayName } == "Ann Lee" }
        assertEquals("Ann Lee", userDoc("annUser01$run").getString("name"))
        assertTrue(AnalyticsEvent.PROFILE_NAME_SETTER_ADD in Log.events)
        // logged once the user is stored
        screen.runUntil { AnalyticsEvent.PROFILE_NAME_SET in Log.events }
        // Tapping the picture opens the picture source sheet (the first commit's showCancelDialog): gallery, take
        // photo, Cancel; the gallery row closes it and asks the system for an image
        screen.show { AlsaVanContent(model.uiState) }
        // The picture is found by its text "A".
        screen.waitFor { screen.textNode("A") != null }
        screen.tap("A")
        screen.waitFor { screen.textNode("Choose from gallery") != null && screen.textNode("Take photo") != null && screen.textNode("Cancel") != null }
        screen.tap("Choose from gallery")
        // Robolectric's shadow records the activity started for a result, so the gallery request
        // can be checked without any picker.
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, shadowOf(screen.activity).nextStartedActivityForResult.intent.action)
    }

    @Test(timeout = 180_000)
    fun editPictureUploadsItAndKeepsItsPath() = runBlocking {
        val ann = signIn("annUser01$run", "Ann")
        codes.saveAuthUser(ann).last()
        // Writes 64 bytes (0 to 63), so the uploaded file's length must come back as 64.
        val picture = File(app.cacheDir, "me.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val model = EditProfilePictureViewModel(UserServiceImp(app), authRepository(), Log, users).kept()
        // Without this wait the continue tap would be ignored.
        idleUntilUserLoaded(model, "user")
        model.state.mutatePhotoUri(android.net.Uri.fromFile(picture))
        model.state.onContinueClick()
        screen.runUntil { !userDoc("annUser01$run").getString("imagePath").isNullOrEmpty() }
        val path = userDoc("annUser01$run").getString("imagePath")!!
        // The path starts with "annUs", the uid's first five characters, then the full uid.
        assertTrue(path.startsWith("/images/annUs/annUser01$run/"))
        // The Storage stand-in keeps files under the files dir of the app Firebase was first set up with
        assertEquals(64L, File(File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage"), path.trimStart('/')).length())
    }

    @Test(timeout = 180_000)
    fun resetFriendCodeGivesANewCode() = runBlocking {
        val ann = signIn("annUser01$run", "Ann")
        // The code saved before the reset, to compare against.
        val before = (codes.saveAuthUser(ann).last() as Resource.Success).data.id
        val model = UserAccountSettingsViewModel(ForwardingRepository(codes, groups, users), users).kept()
        idleUntilUserLoaded(model, "loggedUser")
        model.uiState.onResetFriendCode()
        // The reset is done once the stored code is non-empty and differs from the old one.
        screen.runUntil { runBlocking { store.userCode.first() }.let { it != before && it.isNotEmpty() } }
        val codesOfAnn = FirebaseFirestore.getInstance().collection("user_codes").whereEqualTo("uid", "annUser01$run").get().await()
        // Only one code document remains for Ann, and it is not the old one.
        assertEquals(1, codesOfAnn.size())
        assertNotEquals(before, codesOfAnn.documents.single().id)
    }

    @Test(timeout = 180_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = TestApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
    fun closeUpBlocksAndRemovesTheFriend() = runBlocking {
        // friends() leaves Bob signed in, so the close-up is Bob looking at Ann.
        val groupId = friends()
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val model = FriendCloseUpViewModel(
            groups, UserServiceImp(app), Log, users, moods,
            SavedStateHandle(mapOf("documentId" to groupId, "friendId" to "annUser01$run", "friendName" to "Ann")),
        ).kept()
        // The close-up's block waits on its own user field being loaded.
        idleUntilUserLoaded(model, "latestString")
        // the close-up draws with no mood shared (no dot for a missing mood)
        screen.show { friend.closeup.friendCloseUpContent(model.viewState) }
        screen.waitFor { screen.textNode("Block friend") != null }
        // its three buttons read on one line each (measured with real fonts)
        for (label in listOf("Report friend", "Block friend", "Remove friend")) {
            val layouts = mutableListOf<TextLayoutResult>()
            // The semantics action fills the list with the text's layout, from which the line
            // count is read.
            screen.textNode(label)!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // The label is passed as the assertion message, naming the button that wrapped.
            assertEquals(label, 1, layouts.single().lineCount)
        }
        model.viewState.onBlock()
        // Blocking ends the friendship: the group document is deleted.
        screen.runUntil { !runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await() }.exists() }
        // the block is kept under Ann's name
        assertEquals("Ann", userDoc("bobUser02$run").get("userBlocks.annUser01$run"))
        // Bob has no friends left after the block.
        assertTrue(groups.fetchOwnFriends("bobUser02$run").isEmpty())
        assertTrue(Log.events.contains(AnalyticsEvent.FRIEND_BLOCKED))
    }

    @Test(timeout = 180_000)
    fun sharedFeelingGetsAReactionAndAReply() = runBlocking {
        val groupId = friends()
        // Bob's only friend is Ann; the copy points at the check-in uuid "checkIn-1" shared below.
        val ann = groups.fetchOwnFriends("bobUser02$run").single()
        val shared = ann.copy(friendCheckInId = "checkIn-1")
        // The shared check-in Bob looks at (Ann's slot in the group)
        signIn("annUser01$run", "Ann")
        val calm = org.lanmenia.telviren.data.local.entity.Mood("calm", "calm", "at peace", -0.5, 0.6,
            org.lanmenia.telviren.data.local.entity.MoodCoordinates(7, 6))
        // The mood row must exist before the check-in that refers to it is shared.
        db.moodDao().insertAll(listOf(calm))
        groups.shareCheckIn("annUser01$run", listOf(groupId),
            org.lanmenia.telviren.data.local.entity.CheckInAndDetails(
                org.lanmenia.telviren.data.local.entity.CheckIn(moodId = "calm", uuid = "checkIn-1"), calm, null, emptyList(), weatherInfo = null),
            org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode.ONLY_FEELING).last()
        // Back to Bob, who reacts and replies.
        signIn("bobUser02$run", "Bob")
        // The store holds the friend the detail shows.
        val friendStore = FriendStore().apply { accept(shared) }
        val model = FriendShareDetailViewModel(groups, friendStore, EmojiRepositoryImp(app, moshi), Log, SavedStateHandle()).kept()
        // The reaction is stored under Ann's check-in in the group, keyed by Bob's uid.
        model.state.onReactToFeeling(shared, "👏")
        screen.runUntil {
            runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await() }
                .get("checkIns.annUser01$run.reactions.bobUser02$run.reaction.emoji") == "👏"
        }
        // The reply is stored in the same reaction entry, in its text field.
        model.state.onReplyToFeeling(shared, "Lovely!")
        screen.runUntil {
            runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await() }
                .get("checkIns.annUser01$run.reactions.bobUser02$run.reaction.text") == "Lovely!"
        }
        // Each answer that reached the group is logged (a first reaction counts as added)
        screen.runUntil { Log.events.count { it == AnalyticsEvent.FRIEND_REACTION_ADDED } >= 2 }
        // Makes runBlocking, and so the test method, return Unit, which JUnit requires.
        Unit
    }

    @Test(timeout = 180_000)
    fun myFeelingSheetSharesTheLatestCheckIn() = runBlocking {
        // Bob stays signed in, so the sheet is built for his check-ins and his friends.
        val groupId = friends()
        val calm = org.lanmenia.telviren.data.local.entity.Mood("calm", "calm", "at peace", -0.5, 0.6,
            org.lanmenia.telviren.data.local.entity.MoodCoordinates(7, 6))
        db.moodDao().insertAll(listOf(calm))
        // The check-in's default uuid is what the group must record below.
        val checkIn = org.lanmenia.telviren.data.local.entity.CheckIn(moodId = "calm")
        db.checkInDao().insert(checkIn)
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val checkIns = CheckInRepositoryImpl(
            moods, db.checkInDao(), JourneyRepositoryImp(db.userJourneyStepDao()), WeatherRepositoryImp(app, db.weatherInfoDao()),
            CustomTagRepositoryImp(db.customTagDao(), strings), db.checkInHealthDataDao(), store, app, strings,
        )
        // Bob's sheet: Ann has not had his latest feeling yet; he shares it with her
        val model = MyFeelingBottomSheetViewModel(groups, Log, checkIns, users).kept()
        // The sheet loads in the background; waits until Ann appears as not yet shared with.
        screen.runUntil { model.sheetContent.notSharedWithFriends.value.any { it.uid == "annUser01$run" } }
        // Ann is the only friend, so single() selects her.
        model.sheetContent.onShareBtnClick(model.sheetContent.notSharedWithFriends.value.single())
        screen.runUntil { model.sheetContent.sharedWithFriends.value.singleOrNull()?.uid == "annUser01$run" }
        // Once shared, Ann moves from the not-shared list to the shared list.
        assertTrue(model.sheetContent.notSharedWithFriends.value.isEmpty())
        // the share done, the sheet's Share buttons (other friends') are enabled again
        screen.runUntil { !model.sheetContent.isLoading.value }
        val group = FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await()
        // The group records Bob's shared check-in by its uuid.
        assertEquals(checkIn.uuid, group.get("checkIns.bobUser02$run.id"))
    }
}
