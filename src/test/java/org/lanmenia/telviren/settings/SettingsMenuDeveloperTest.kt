/*
 * Tests that build the settings and developer-settings view models by hand from a Dagger
 * AppComponent over the Robolectric application, then drive them either through a composed NavHost
 * or straight through their callbacks. The menu test composes the real SettingsContent in a
 * ComponentActivity and waits on the NavHostController's destination. The developer test composes
 * nothing: it polls the view model's navigationEvents and the repositories' flows with
 * ScreenDriver.waitFor. Every test runs between setUp, which arms the exit guard and the thread
 * filter before localFirebase, and tearDown, which releases the guard.
 */
package org.lanmenia.telviren.settings

import app.data.converter.AllTimeRange
import analytics.AnalyticsLogger
import android.app.Application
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
import app.navigation.NavigationEvent
import app.navigation.handleNavigation
import app.remote2.RemoteConfigSource
import app.settings.SettingsContent
import app.settingsroot.SettingsRootRoute
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import auth.AuthRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.guardExit
import org.lanmenia.telviren.host.releaseExit
import app.checkin.CheckInRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.host.waitFor

/**
 * The settings menu opens the reminders screen; developer settings generate a check-in a day
 * for the last 30 days (then open the check-in tab), store the wellbeing survey switch and open the Health Connect
 * education.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsMenuDeveloperTest {

    /**
     * The empty rule launches no activity; its finders and waitForIdle work on whatever the menu
     * test composes into the activity it builds itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the component is built on first use inside a test, when the Robolectric application
     * already exists.
     */
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }

    /** For the tests that show no screen: the main looper runs on its own. */
    private val screen = ScreenDriver()

    @Before
    fun setUp() {
        // Paired with releaseExit in tearDown, so the guard covers exactly one test.
        guardExit()
        // Firebase sessions' background threads fail without their service under Robolectric; their errors must not end the JVM.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) throw e }
        // Runs after the handler is installed, so Firebase-named threads that fail from here on
        // are already filtered.
        localFirebase()
    }

    @After
    fun tearDown() = releaseExit()

    @Test(timeout = 180000)
    fun theMenuOpensTheReminders() {
        val model = SettingsViewModel(
            AppComponent.getAuthRepositoryProvider(component).get() as AuthRepository,
            AppComponent.getRemoteConfigServiceProvider(component).get() as RemoteConfigSource,
            AppComponent.getAnalyticsLoggerProvider(component).get() as AnalyticsLogger,
        )
        // lateinit because it is assigned only during composition; it is read after waitForIdle,
        // once the content has composed.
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
                            // Routes the model's navigation events into nav; without it, the click
                            // would set an event but the destination would never change.
                            handleNavigation(viewModel = model, navController = nav)
                        }
                        composable(NotificationRoute.route) { Text("reminders screen") }
                    }
                }
            }
        }
        compose.waitForIdle()
        // onFirst because the label may match more than one node; performScrollTo brings the entry
        // into view before the click.
        compose.onAllNodesWithText("Reminders").onFirst().performScrollTo().performClick()
        compose.waitFor { nav.currentDestination?.route == NotificationRoute.route }
    }

    @Test(timeout = 120000)
    fun developerSettingsGenerateCheckInsStoreTheSurveySwitchAndOpenTheEducation() {
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get() as app.repository.CheckInRepository
        val settings = AppComponent.getSettingsHelper(component)
        val analyzeFilters = component.researchRepositoryProvider.get()
        val model = DeveloperSettingsViewModel(
            checkIns,
            settings,
            component.wellbeingRepositoryProvider.get(),
            analyzeFilters,
            component.notificationSchedulerProvider.get(),
        )
        // the moods table is filled on first use (the mood meter's), as the app does before anyone reaches here
        runBlocking { AppComponent.getMoodRepositoryProvider(component).get().getAllMoods() }
        val failed = mutableListOf<Any?>()
        // Launched before the click, so any event the generation emits is already being collected
        // into failed.
        val events = CoroutineScope(Dispatchers.Main).launch { model.callbacks.eventsFlow.collect { failed += it } }
        model.callbacks.onGenerateCheckinsClick()
        // Ends on either outcome, so a failure stops the wait at once instead of running to the
        // timeout.
        screen.waitFor { model.navigationEvents.value != null || failed.isNotEmpty() }
        events.cancel()
        // Comparing with an empty list puts any failure event into the assertion message.
        assertEquals(emptyList<Any?>(), failed)
        assertEquals(CheckInRoute.CHECK_IN_ROUTE.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
        // 30 means one check-in for each of the last 30 days, read from the same repository
        // instance the model was given.
        assertEquals(30, runBlocking { checkIns.observeCheckInCount().first() })
        // the screen takes the navigation (handleNavigation marks it handled)
        model.onNavigationHandled(model.navigationEvents.value!!)

        model.callbacks.onSetEnableWellBeingSurvey(true)
        // Polls the stored developer settings, not the view model, so the test confirms the write
        // reached the store.
        screen.waitFor { runBlocking { settings.developerSettings.first() }.isWellbeingSurveyEnabled }
        // switching the survey off again resets the analyze tab's filter to all time
        analyzeFilters.setListener(AllTimeRange.MONTHLY)
        // Moves the filter away from all time first, so the wait below passes only if switching
        // the survey off resets it.
        model.callbacks.onSetEnableWellBeingSurvey(false)
        screen.waitFor { analyzeFilters.title.value == AllTimeRange.ALL_TIME }

        model.callbacks.onOpenHealthConnectEducation()
        // Checked without waiting, so this relies on the callback setting the event before it
        // returns.
        assertEquals(ScreensHealthConnectRoute.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
    }
}
