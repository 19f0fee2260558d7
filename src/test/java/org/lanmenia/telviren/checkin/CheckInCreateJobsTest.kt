package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkin.CheckInRoute
import app.checkin3.CheckInSettingsScreen
import app.checkin5.YourTagsScreen
import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.flow.first
import obvavia.CheckInOption
import obvavia.HealthOption
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInScreen
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.lorranix.LorraNixScreen
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import destinations.Routes
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Check-in creation jobs (issue 12) through the app's screens, view models, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CheckInCreateJobsTest.TestApp::class)
class CheckInCreateJobsTest {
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

    /** The mood meter's endless animations post frames without end: its test steps the looper a bounded number of tasks. */
    private var animated = false

    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        if (animated) repeat(400) { looper.runOneTask() } else looper.idleFor(Duration.ofMillis(300))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time", done())
    }

    /** Hosts `start` and the screens under test as MainNavHost does (app theme, haptics off); opens [open]. */
    private fun host(open: String, graph: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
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

    /** Job 34: the "Your tags" screen lists the custom tags by type, renames one and deletes one. */
    @Test(timeout = 120_000)
    fun yourTagsRenamesAndDeletesTags() {
        val tags = component.customTagRepositoryProvider.get()
        runBlocking(Dispatchers.IO) {
            tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE))
            tags.addTag(CustomTagEntity(name = "Mia", type = TagTypeEnum.WHO))
        }
        val log = Log()
        val model = YourTagsViewModel(tags, log)
        val nav = host(Routes.YOUR_TAGS.route) { n -> composable(Routes.YOUR_TAGS.route) { YourTagsScreen(n, model) } }
        val state = model.contentState
        waitFor { state.whereTags.value.any { it.name == "Gym" } && state.whoTags.value.any { it.name == "Mia" } }
        state.onRenameTag(state.whereTags.value.first { it.name == "Gym" }, "Pool")
        waitFor { state.whereTags.value.any { it.name == "Pool" } }
        // deleting a name that is no tag changes nothing
        state.onDeleteTag("Nobody", TagTypeEnum.WHO)
        state.onDeleteTag("Mia", TagTypeEnum.WHO)
        waitFor { state.whoTags.value.none { it.name == "Mia" } }
        val stored = runBlocking(Dispatchers.IO) { tags.getTags() }
        assertTrue(stored.any { it.name == "Pool" && it.type == TagTypeEnum.WHERE })
        assertTrue(stored.none { it.name == "Mia" || it.name == "Gym" })
        assertTrue(AnalyticsEvent.CUSTOM_TAGS_ITEM_CHANGED in log.events && AnalyticsEvent.CUSTOM_TAGS_ITEM_DELETED in log.events)
        state.onBack()
        idle()
        assertEquals("start", nav.currentDestination?.route)
    }

    /** Job 33: the mood search finds a mood for a new check-in, and replaces the mood of a saved one. */
    @Test(timeout = 120_000)
    fun moodSearchPicksTheMood() {
        val draft = component.sessionRepositoryProvider.get()
        val checkIns = component.checkInRepositoryProvider.get()
        val create = LorraNixViewModel(draft, checkIns, component.moodRepositoryProvider.get(),
            SavedStateHandle(mapOf("lorraNixType" to "CREATE_CHECK_IN")), Log())
        val nav = host("lorraNix?lorraNixType=CREATE_CHECK_IN") { n ->
            composable("lorraNix?checkInId={checkInId}&lorraNixType={lorraNixType}") { LorraNixScreen(n, create) }
            composable("ixmeRen?moodId={moodId}") { Text("describe") }
        }
        waitFor { create.uiState.moodList.value.size == 100 }
        // spaces around the query are ignored
        create.uiState.onSearch("  ang ")
        waitFor { create.uiState.moodList.value.firstOrNull()?.name?.startsWith("ang", ignoreCase = true) == true }
        val mood = create.uiState.moodList.value.first()
        create.uiState.onClickMood(mood)
        idle()
        assertEquals("ixmeRen?moodId={moodId}", nav.currentDestination?.route)
        assertEquals(mood.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))

        val moods = create.uiState.moodList.value
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.last().id), null, emptyList(), 0, 0, 0)
        }!!
        val edit = LorraNixViewModel(draft, checkIns, component.moodRepositoryProvider.get(),
            SavedStateHandle(mapOf("checkInId" to saved.checkIn.id, "lorraNixType" to "EDIT_CHECK_IN_MODAL")), Log())
        edit.selectMood(mood)
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getCheckIn(saved.checkIn.id) }?.checkIn?.moodId == mood.id }
    }

    /** Job 35: check-in options: the weather unit and the health imports are stored; "auto" asks for permission first. */
    @Test(timeout = 120_000)
    fun checkInOptionsStoreWhatToCapture() {
        val settings = AppComponent.getSettingsHelper(component)
        val model = CheckInSettingsViewModel(settings, component.obvaViaRepositoryProvider.get())
        val ui = model.state
        val nav = host("checkInSettings") { n -> composable("checkInSettings") { CheckInSettingsScreen(n, model) } }
        ui.mutateWeatherState(CheckInOption.CELSIUS)
        ui.mutateSleepState(HealthOption.MANUAL)
        waitFor { ui.weatherState.value == CheckInOption.CELSIUS && ui.sleepState.value == HealthOption.MANUAL }
        // without Health Connect, "auto" is not stored: the screen is asked to request permission
        ui.mutateStepsState(HealthOption.AUTO)
        repeat(5) { idle() }
        val stored = runBlocking(Dispatchers.IO) { settings.getHealthSettings().first() }
        assertEquals(HealthOption.MANUAL, stored.sleepTrackingState)
        assertEquals(HealthOption.DISABLED, stored.stepsTrackingState)
        assertEquals(CheckInOption.CELSIUS, runBlocking(Dispatchers.IO) { settings.getLocationSettings().first() })
        ui.onNavBackClick()
        idle()
        assertEquals("start", nav.currentDestination?.route)
    }
}
