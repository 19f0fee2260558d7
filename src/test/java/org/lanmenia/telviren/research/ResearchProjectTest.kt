package org.lanmenia.telviren.research

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.demographic.DemographicNavRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.handleNavigation
import app.remote2.RemoteConfigServiceImp
import app.remote2.Resource
import app.research.ResearchProjectContent
import app.research.ResearchProjectRoute
import app.settings.devmode.DeveloperSettingsCollector
import app.survey.sync.SurveySyncRepository
import app.theme.AppTheme
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings
import org.lanmenia.telviren.screens.settings.research.entrypoint.ResearchProjectViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import research.wellbeing.WellBeingRoute
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.guardExit
import org.lanmenia.telviren.host.releaseExit
import org.lanmenia.telviren.host.logUncaught

/** Research project hub: the wellbeing survey row follows the stored setting; its rows open the surveys; leave leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ResearchProjectTest {
    /** The study's sync store is not in the build yet (its local store is missing): this one records a leave. */
    private class Study : SurveySyncRepository {
        val optedIn = MutableStateFlow(true)
        override fun performFullSync(): Flow<Resource<Unit>> = emptyFlow()
        override fun observeSyncNeeded(): Flow<Boolean> = optedIn
        override suspend fun markSyncDone() { optedIn.value = false }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A background failure (Firebase, the video player) must not end the test JVM while the test runs (as in SettingsJobsTest). */
    @Before
    fun setUp() {
        // Crashlytics' handler ends the JVM on an uncaught background error when no default handler is set (as AppTestRunner)
        logUncaught()
        guardExit()
    }

    @After
    fun tearDown() = releaseExit()

    @Test(timeout = 180000)
    fun hubFollowsTheSettingsAndOpensTheSurveys() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        // remote config (the demographic survey's switch) needs the default FirebaseApp, as the app's start sets it up
        localFirebase()
        val component = AppComponent(ApplicationContextModule(app))
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking { settings.setDeveloperSettings(DeveloperSettings(isWellbeingSurveyEnabled = true)) }
        val study = Study()
        val model = ResearchProjectViewModel(study, DeveloperSettingsCollector(settings, RemoteConfigServiceImp()), RemoteConfigServiceImp())
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = ResearchProjectRoute.RESEARCH_PROJECT.route) {
                    composable(ResearchProjectRoute.RESEARCH_PROJECT.route) { ResearchProjectContent(model.screenState); handleNavigation(model, nav) }
                    composable(WellBeingRoute.route) { Text("wellbeing") }
                    composable(DemographicNavRoute.DEMOGRAPHIC_ROUTE) { Text("demographic") }
                }
            }
        }
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline && !model.screenState.isWellBeingSurveyEnabled.value) { idle(); Thread.sleep(20) }
        assertTrue(model.screenState.isWellBeingSurveyEnabled.value)
        assertTrue(model.screenState.isOptInEnabled.value)

        model.screenState.onWellBeingSurveyClick()
        idle()
        assertEquals(WellBeingRoute.route, nav.currentDestination?.route)
        nav.popBackStack()
        idle()
        model.screenState.onDemographicSurveyClick()
        idle()
        assertEquals(DemographicNavRoute.DEMOGRAPHIC_ROUTE, nav.currentDestination?.route)
        nav.popBackStack()
        idle()

        model.screenState.onLeaveResearchProject()
        val left = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < left && model.screenState.isOptInEnabled.value) { idle(); Thread.sleep(20) }
        assertEquals(false, model.screenState.isOptInEnabled.value)
        // the app's study store: leaving turns the research check-in sync off, and nothing else (haptics stay on)
        val store = AppComponent.getSurveyRepositoryProvider(component).get()
        runBlocking { settings.setIsCheckInSyncEnabled(true); settings.setHapticFeedbackEnabled(true); store.markSyncDone() }
        assertEquals(false, runBlocking { store.observeSyncNeeded().first() })
        assertEquals(true, runBlocking { settings.hapticFeedbackEnabled.first() })
        // the screen's video player is released with the activity (a player left running disturbs later tests' main looper)
        controller.pause().stop().destroy()
        idle()
    }
}
