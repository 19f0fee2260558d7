package org.lanmenia.telviren.settings

import app.data.converter.AllTimeRange
import analytics.AnalyticsLogger
import android.app.Application
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.education.healthconnect.ScreensHealthConnectRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.NavigationEvent
import app.navigation.handleNavigation
import app.remote2.RemoteConfigSource
import app.settings.SettingsContent
import app.settingsroot.SettingsRootRoute
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import auth.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.SettingsViewModel
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reminder.NotificationRoute

/**
 * The settings menu (job 110) opens the reminders screen; developer settings (job 122) store the wellbeing
 * survey switch and open the Health Connect education. (Their generated check-ins are not stored yet: see
 * /work/pending-tests/settings/DeveloperGenerateCheckInsTest.kt.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsMenuDeveloperTest.TestApp::class)
class SettingsMenuDeveloperTest {
    /** The app's application type without the app's start-up (Firebase is set up by the test). */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }

    @Before
    fun setUp() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { throw SecurityException("exit") }
        })
        // Firebase sessions' background threads fail without their service under Robolectric; their errors must not end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) throw e }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                    .setApiKey("AIzaSyA-local-test-key-000000000000000").build(),
            )
        }
    }

    @After
    fun tearDown() {
        System.setSecurityManager(null)
    }

    /** Runs the main looper (through the compose rule) until [done] holds, bounded by rounds. */
    private fun waitFor(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", done())
    }

    /** As [waitFor], for a test that shows no screen: the main looper runs on its own. */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time", done())
    }

    @Test(timeout = 120000)
    fun theMenuOpensTheReminders() {
        val model = SettingsViewModel(
            AppComponent.getAuthRepositoryProvider(component).get() as AuthRepository,
            AppComponent.getRemoteConfigServiceProvider(component).get() as RemoteConfigSource,
            AppComponent.getAnalyticsLoggerProvider(component).get() as AnalyticsLogger,
        )
        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    nav = rememberNavController()
                    NavHost(nav, startDestination = SettingsRootRoute.route) {
                        // as SettingsRoute shows the menu (it takes its model from Hilt)
                        composable(SettingsRootRoute.route) {
                            SettingsContent(state = model.settingsActions)
                            handleNavigation(viewModel = model, navController = nav)
                        }
                        composable(NotificationRoute.route) { Text("reminders screen") }
                    }
                }
            }
        }
        compose.waitForIdle()
        compose.onAllNodesWithText("Reminders").onFirst().performScrollTo().performClick()
        waitFor { nav.currentDestination?.route == NotificationRoute.route }
    }

    @Test(timeout = 120000)
    fun developerSettingsStoreTheSurveySwitchAndOpenTheEducation() {
        val settings = AppComponent.getSettingsHelper(component)
        val analyzeFilters = component.researchRepositoryProvider.get()
        val model = DeveloperSettingsViewModel(
            AppComponent.getCheckInRepositoryProvider(component).get() as app.repository.CheckInRepository,
            settings,
            component.wellbeingRepositoryProvider.get(),
            analyzeFilters,
            component.notificationSchedulerProvider.get(),
        )
        model.callbacks.onSetEnableWellBeingSurvey(true)
        idleUntil { runBlocking { settings.developerSettings.first() }.isWellbeingSurveyEnabled }
        // switching the survey off again resets the analyze tab's filter to all time
        analyzeFilters.setListener(AllTimeRange.MONTHLY)
        model.callbacks.onSetEnableWellBeingSurvey(false)
        idleUntil { analyzeFilters.title.value == AllTimeRange.ALL_TIME }

        model.callbacks.onOpenHealthConnectEducation()
        assertEquals(ScreensHealthConnectRoute.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
    }
}
