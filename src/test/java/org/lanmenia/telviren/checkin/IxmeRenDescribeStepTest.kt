package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkin.CheckInRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import app.groups.GroupRepository
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.lanmenia.telviren.data.local.datamanager.OneOffShareSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The describe step of a new check-in (issue 12) through IxmeRen's screen, view model, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IxmeRenDescribeStepTest.TestApp::class)
class IxmeRenDescribeStepTest {
    /** The app's application type without the app's start-up: only the data layer and screens run. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val component by lazy {
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        AppComponent(ApplicationContextModule(app)).also {
            // as the splash screen does at start: the moods are seeded from res/raw
            runBlocking(Dispatchers.IO) { it.moodRepositoryProvider.get().getAllMoods() }
        }
    }

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    /** The flow's mood animation runs without end: the looper is stepped a bounded number of tasks. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) { looper.runOneTask() }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time", done())
    }

    private lateinit var activity: ComponentActivity

    /** The shown nodes of the screen (unmerged semantics tree of its compose view). */
    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Hosts `start` and the screens under test as MainNavHost does (app theme, haptics off); opens [open]. */
    private fun host(open: String, graph: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    NavHost(nav, startDestination = "start") {
                        composable("start") { Text("start") }
                        graph(nav)
                    }
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    /** Jobs 28-29: the describe step of a new check-in: a tap on a tag chip selects it, a typed tag is added and selected,
     *  and both are saved with the check-in. */
    @Test(timeout = 120_000)
    fun describeStepSelectsAndAddsTags() {
        val tags = component.customTagRepositoryProvider.get()
        runBlocking(Dispatchers.IO) { tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE)) }
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.first()
        val checkIns = component.checkInRepositoryProvider.get()
        val model = IxmeRenViewModel(app, moods, tags, component.audioRecorderProvider.get(), component.audioPlayerProvider.get(),
            component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(), Log(),
            component.sessionRepositoryProvider.get(), checkIns, component.journeyRepositoryProvider.get(),
            component.groupRepositoryProvider.get(), component.authUserServiceProvider.get(), component.authRepositoryProvider.get(),
            AppComponent.getSettingsHelper(component), component.obvaViaRepositoryProvider.get(),
            component.reflectRepositoryProvider.get(), component.reflectSummaryRepositoryProvider.get(),
            SavedStateHandle(mapOf("moodId" to mood.id)))
        host("ixmeRen?moodId=${mood.id}") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
        }
        // the chip of the stored tag is shown in the "where" row of the describe step; tapping it selects it
        waitFor { textNode("Gym") != null }
        textNode("Gym")!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { model.whereTagsState.value.any { it.name == "Gym" && it.selected } }
        // the add field hands its text over when it loses focus
        model.uiState.onAddNewTag("Beach", TagTypeEnum.WHERE)
        waitFor { model.whereTagsState.value.any { it.name == "Beach" && it.selected } && textNode("Beach") != null }
        model.uiState.onSaveCheckIn()
        // the check-in row is stored first, its tags right after it
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.singleOrNull()?.selectedTags?.size == 2 }
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single()
        assertEquals(mood.id, saved.checkIn.moodId)
        assertEquals(setOf("Gym", "Beach"), saved.selectedTags.map { it.name }.toSet())
    }

    /** Job 28: the share button of the last step counts a one-off selection and shows only when the user has friends
     *  and does not always ask to share; changing the check-in's time is logged. */
    @Test(timeout = 120_000)
    fun shareButtonFollowsTheSharingPreferences() {
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking(Dispatchers.IO) { settings.setLoggedUser(LoggedUser("ann", "Ann", "")) }
        // Ann's one friend, Bob (the friends themselves come from Firestore in the app)
        val groups = object : GroupRepository by component.groupRepositoryProvider.get() {
            override suspend fun getFriends(userId: String) = listOf(Friend(uid = "bob", name = "Bob"))
        }
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.first()
        val log = Log()
        val model = IxmeRenViewModel(app, moods, component.customTagRepositoryProvider.get(), component.audioRecorderProvider.get(),
            component.audioPlayerProvider.get(), component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(), log,
            component.sessionRepositoryProvider.get(), component.checkInRepositoryProvider.get(), component.journeyRepositoryProvider.get(),
            groups, component.authUserServiceProvider.get(), component.authRepositoryProvider.get(),
            settings, component.obvaViaRepositoryProvider.get(),
            component.reflectRepositoryProvider.get(), component.reflectSummaryRepositoryProvider.get(),
            SavedStateHandle(mapOf("moodId" to mood.id)))
        val ui = model.uiState
        // collected as the screen collects them
        model.viewModelScope.launch { ui.sharedFriendCount.collect {} }
        model.viewModelScope.launch { ui.showSharingPreferenceOption.collect {} }
        runBlocking(Dispatchers.IO) {
            settings.setSharingPreferences(SharingPreferences(alwaysAskToShare = false, sharedUidFriends = listOf("bob"),
                oneOffShareSettings = OneOffShareSettings(listOf("bob", "cy"), ShareCheckInMode.ONLY_FEELING)))
        }
        waitFor { ui.sharedFriendCount.value == 2 && ui.showSharingPreferenceOption.value }
        runBlocking(Dispatchers.IO) { settings.setSharingPreferences(SharingPreferences(alwaysAskToShare = true, sharedUidFriends = listOf("bob"))) }
        waitFor { ui.sharedFriendCount.value == 1 && !ui.showSharingPreferenceOption.value }
        ui.mutateCheckInDate(LocalDateTime.now().minusHours(2))
        assertTrue(AnalyticsEvent.CHECK_IN_TIME_UPDATED in log.events)
    }

    /** Compose's frame clock is JVM-wide: let the last screen's frames settle before the next test. */
    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
