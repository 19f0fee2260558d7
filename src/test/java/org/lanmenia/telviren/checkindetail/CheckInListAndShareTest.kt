package org.lanmenia.telviren.checkindetail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.checkin.share.ShareTab
import app.checkins.CheckInStateHolder
import app.checkins2.CheckInsListRoute
import app.data.converter.toColor
import app.checkins2.CheckInsScreen
import app.data.converter.CheckInWrapper
import app.di2.InjectedApplication
import app.friends.data.ForwardingRepository
import app.groups.GroupRepositoryImp
import app.remote2.GroupServiceImp
import app.remote2.Resource
import app.repository.StringResources
import app.usercode.UserCodeServiceImp
import auth.user.AuthUserServiceImp
import checkin.detail.nav.CheckInDetailDestination
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.logUncaught
import org.lanmenia.telviren.host.LocalData

/**
 * The filtered check-in list (its cards, a tap opens the detail) and a check-in shared from the share
 * sheet (it reaches the chosen friend), through the real view models, repositories, Room and the local Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CheckInListAndShareTest {
    private class Log : AnalyticsLogger {
        val events = java.util.Collections.synchronizedList(mutableListOf<AnalyticsEvent>())
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val data by lazy { LocalData("datastore/list_share.json") }
    private val db get() = data.db
    private val settings get() = data.settings
    private val strings get() = data.strings
    private val moods get() = data.moods
    private val tags get() = data.tags
    private val repository get() = data.checkIns
    private val log = Log()

    /** Crashlytics' handler would end the JVM on an uncaught background error when no default handler is set. */
    @Before
    fun guardBackgroundErrors() = logUncaught()

    /** The screen goes, and the frame it asked for last runs now: Compose's JVM-wide frame clock would wait for it in the next test. */
    @After
    fun runQueuedFrame() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }

    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()

    /**
     * Runs the main looper's tasks a few at a time until [done] holds (Room and the stand-ins work on their own
     * threads), within a generous deadline; idle() would never return while the cards' mood animation keeps
     * asking for frames.
     */
    private fun waitFor(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(20) else repeat(50) { if (!looper.isIdle) looper.runOneTask() }
        }
        assertTrue("timed out", done())
    }

    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    /** The nodes (merged, as a user touches them) of the activity's compose content with their texts. */
    private fun nodes() = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .map { node -> node to (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) }

    @Test(timeout = 120000)
    fun filteredListShowsTheTaggedCheckInAndOpensItsDetail() {
        val all = runBlocking { moods.getAllMoods() }
        val gym = runBlocking(Dispatchers.IO) { tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE)) }
        val tagged = runBlocking { repository.saveCheckIn(CheckIn(moodId = all[0].id, comment = "after training"), null, listOf(gym), 0, 0, 0)!!.id }
        runBlocking { repository.saveCheckIn(CheckIn(moodId = all[3].id, comment = "at home"), null, emptyList(), 0, 0, 0) }
        val holder = CheckInStateHolder()
        lateinit var nav: NavHostController
        lateinit var vm: CheckInsListViewModel
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                CheckInsListRoute.addNavGraphWithDefaults(this, content = {
                    vm = viewModel { CheckInsListViewModel(repository, createSavedStateHandle(), log, holder, settings) }
                    CheckInsScreen(nav, vm)
                })
                composable(CheckInDetailDestination.route, CheckInDetailDestination.navArguments) { Text("detail") }
            }
        }
        waitFor { true }
        nav.navigate(CheckInsListRoute.buildRoute(title = "Gym", queryTag = "Gym"))
        // The list's card of the tagged check-in shows its mood; the other check-in is filtered out.
        waitFor { nodes().any { (_, texts) -> all[0].name in texts } }
        assertFalse(nodes().any { (_, texts) -> all[3].name in texts })
        assertTrue(nodes().any { (_, texts) -> "Gym" in texts })
        assertTrue(AnalyticsEvent.ANALYSE_FILTERED_CHECK_INS_VIEWED in log.events)

        // A tap on the card opens the detail of that check-in (the session repository holds it for the pager).
        val card = nodes().first { (node, texts) -> all[0].name in texts && node.config.getOrNull(SemanticsActions.OnClick) != null }.first
        activity.runOnUiThread { card.config[SemanticsActions.OnClick].action!!.invoke() }
        waitFor { nav.currentDestination?.route == CheckInDetailDestination.route }
        assertEquals(tagged, nav.currentBackStackEntry?.arguments?.getLong("checkInId"))
        assertEquals(tagged, (holder.getCheckInDetails() as Resource.Success).data.id)
    }

    /** A quadrant picked on the analyze tab lists only the check-ins with a mood of that quadrant. */
    @Test(timeout = 120000)
    fun quadrantListKeepsOnlyThatQuadrantsCheckIns() {
        val all = runBlocking { moods.getAllMoods() }
        val other = all.first { it.moodCategory.toColor() != all[0].moodCategory.toColor() }
        runBlocking { repository.saveCheckIn(CheckIn(moodId = all[0].id), null, emptyList(), 0, 0, 0) }
        runBlocking { repository.saveCheckIn(CheckIn(moodId = other.id), null, emptyList(), 0, 0, 0) }
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                CheckInsListRoute.addNavGraphWithDefaults(this, content = {
                    CheckInsScreen(nav, viewModel { CheckInsListViewModel(repository, createSavedStateHandle(), log, CheckInStateHolder(), settings) })
                })
            }
        }
        waitFor { true }
        nav.navigate(CheckInsListRoute.buildRoute(title = "Quadrant", queryColor = all[0].moodCategory.toColor()))
        waitFor { nodes().any { (_, texts) -> all[0].name in texts } }
        assertFalse(nodes().any { (_, texts) -> other.name in texts })
    }

    /** Signs the one local Firebase user in as [uid] and stores it as the app's user. */
    private suspend fun signIn(uid: String, name: String): LoggedUser {
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        val token = b64("{}") + "." + b64(JSONObject().put("sub", uid).put("name", name).toString()) + ".x"
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        val user = LoggedUser(uid, name, "")
        settings.setLoggedUser(user)
        return user
    }

    @Test(timeout = 120000)
    fun shareSheetSharesTheCheckInWithTheChosenFriend() {
        localFirebase()
        val run = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)
        val ann = "annShare1$run"
        val bob = "bobShare2$run"
        val resources = object : StringResources {
            override fun getStringArray2(resId: Int): Array<String> = app.resources.getStringArray(resId)
            override fun getString2(resId: Int, vararg formatArgs: String): String = app.getString(resId, *formatArgs)
        }
        val users = AuthUserServiceImp(settings, resources)
        val groups = GroupRepositoryImp(users, GroupServiceImp(app), Dispatchers.IO, db.moodDao())
        val codes = UserCodeServiceImp(settings)
        val calm = runBlocking { moods.getAllMoods()[2] }
        // Ann and Bob become friends (Bob adds Ann by her code and invite)
        runBlocking {
            val annCode = (codes.saveAuthUser(signIn(ann, "Ann")).last() as Resource.Success).data.id
            val invite = ForwardingRepository(codes, groups, users).createFriendInvite()
            codes.saveAuthUser(signIn(bob, "Bob")).last()
            assertTrue(ForwardingRepository(codes, groups, users).addFriendByCode(annCode, invite).last() is Resource.Success)
            signIn(ann, "Ann")
        }
        // The check-in to share is in the session repository, as the friends tab puts it before opening the sheet.
        val holder = CheckInStateHolder()
        holder.addCheckIn(CheckInWrapper(CheckIn(moodId = calm.id, comment = "shared walk"), emptyList()))
        holder.saveMood(calm)
        val vm = ShareCheckInViewModel(app, groups, moods, tags, settings, log, holder, users, SavedStateHandle(mapOf("origin" to ShareTab.MODAL)))
        // The sheet shows the check-in's moods (collected as the screen does)
        vm.viewModelScope.launch { vm.uiState.moods.collect {} }
        waitFor { vm.uiState.friendList.value.any { it.uid == bob } && vm.uiState.moods.value.isNotEmpty() }
        vm.uiState.onSelectFriend(bob)
        assertEquals(1, vm.uiState.selectedFriendsCount.value)
        vm.uiState.share(ShareCheckInMode.EVERYTHING)
        waitFor { AnalyticsEvent.CHECK_IN_SHARED in log.events && vm.navigationEvents.value != null }
        // Opened from the check-in flow, "Done" keeps the chosen friend (his group) for the next check-in only and closes
        val once = ShareCheckInViewModel(app, groups, moods, tags, settings, log, holder, users, SavedStateHandle(mapOf("origin" to ShareTab.CHECKIN)))
        once.viewModelScope.launch { once.uiState.sharingPreferences.collect {} }
        waitFor { once.uiState.selectedFriends.value.any { it.uid == bob } && once.uiState.sharingPreferences.value.lastShareMode == ShareCheckInMode.EVERYTHING }
        once.uiState.setOneOffShareSettings()
        waitFor { once.navigationEvents.value != null }
        val oneOff = runBlocking { settings.getSharingPreferences().first() }.oneOffShareSettings!!
        assertEquals(once.uiState.selectedFriends.value.map { it.documentId } to ShareCheckInMode.EVERYTHING, oneOff.selectedFriendIds to oneOff.shareCheckInMode)
        // Bob's feed shows Ann's shared feeling and note
        runBlocking { signIn(bob, "Bob") }
        val result = CoroutineScope(Dispatchers.IO).async { groups.friends(bob).first { list -> list.any { it.friendLastCheckInMoods.isNotEmpty() } } }
        waitFor { result.isCompleted }
        val feed = runBlocking { result.await() }
        val annInFeed = feed.single { it.uid == ann }
        assertEquals(listOf(calm.id), annInFeed.friendLastCheckInMoods.map { it.id })
        assertEquals("shared walk", annInFeed.comment)
        assertEquals(ShareCheckInMode.EVERYTHING, runBlocking { settings.getSharingPreferences().first() }.lastShareMode)
    }
}
