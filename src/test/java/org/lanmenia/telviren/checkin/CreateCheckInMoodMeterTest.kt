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
import app.data.converter.JourneyItem
import app.navigation.NavigationEvent
import certificate.CertificateType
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

/** Job 27 (issue 12): the mood meter of a new check-in through its screen, view model, repositories and Room (own JVM:
 *  its endless animations must not run into other tests). */
@RunWith(RobolectricTestRunner::class)
@Config(application = CreateCheckInMoodMeterTest.TestApp::class)
class CreateCheckInMoodMeterTest {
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

    /** Job 27: the mood meter: a quadrant, then a mood of its grid; Next opens the describe step, a hold quick-saves. */
    @Test(timeout = 120_000)
    fun newCheckInPicksAMoodAndQuickSaves() {
        animated = true
        val log = Log()
        val checkIns = component.checkInRepositoryProvider.get()
        val model = CreateCheckInViewModel(component.moodRepositoryProvider.get(), component.popupManagerProvider.get(), checkIns,
            component.journeyRepositoryProvider.get(), component.sessionRepositoryProvider.get(), log,
            component.groupRepositoryProvider.get(), AppComponent.getSettingsHelper(component), component.authUserServiceProvider.get())
        // the main screen's view model reads remote config: a local Firebase app, as in the app's start
        // Firebase's background threads fail without their services under Robolectric; their errors must not end the JVM
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) throw e }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                .setApiKey("AIzaSyA-local-test-key-000000000000000").build())
        }
        val main = MainViewModel(component.journeyRepositoryProvider.get(), component.popupManagerProvider.get(),
            component.remoteConfigServiceProvider.get(), component.sharedModalRepositoryProvider.get(),
            AppComponent.getSettingsHelper(component), log, app, component.authRepositoryProvider.get(),
            component.deviceRepositoryProvider.get())
        val nav = host("newCheckIn") { n ->
            composable("newCheckIn") { CreateCheckInScreen(n, model, main) }
            composable("ixmeRen?moodId={moodId}") { Text("describe") }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
        }
        val ui = model.uiState
        // the check-in tab has been shown (MainScreenContent sets this on the check-in route)
        main.uiState.setHomeCurrentScreen(true)
        waitFor { ui.zalbeNorItems.value.size == 100 }
        // a quick save before any mood is focused saves nothing
        ui.onQuickSave()
        ui.onCategorySelected(MoodCategory.HighEnergyPleasant)
        assertEquals(MoodSelectStep.MOOD_SELECT, ui.viewState.value)
        val item = ui.zalbeNorItems.value[5]
        ui.onFocusMood(item)
        waitFor { ui.focusedMood.value?.id == item.id }
        ui.onMoodSelected()
        idle()
        assertEquals(item.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        nav.popBackStack()
        idle()
        ui.onQuickSave()
        waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }
        assertEquals(listOf(item.id), saved.map { it.checkIn.moodId })
        assertTrue(AnalyticsEvent.CHECK_IN_COMPLETED in log.events)
        // Job 7: a second after the first check-in, the check-in popups offer the tools tooltip
        val events = mutableListOf<Any>()
        waitFor { main.eventChannel.tryReceive().getOrNull()?.let { events += it }; MainViewModel.UiEvent.DisplaysToolsTooltip in events }
        // Emotions 101 is unlocked and its screen (the certificate) opened
        main.uiState.navigateToEmotions101()
        waitFor { (main.navigationEvents.value as? NavigationEvent.NavigateTo)?.route == CertificateType.CERTIFICATE.route }
        assertTrue(runBlocking(Dispatchers.IO) { component.journeyRepositoryProvider.get().getAllJourneys() }.any { it.metadata == JourneyItem.EMOTIONS_101 })
    }
}
