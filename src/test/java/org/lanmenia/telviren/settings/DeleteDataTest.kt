package org.lanmenia.telviren.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.deletedata.DeleteDataContent
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.handleNavigation
import app.theme.AppTheme
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.MoodFrequency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Delete all data (job 119): the sheet's delete wipes the stored check-ins and surveys, resets the check-in counter, and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeleteDataTest.TestApp::class)
class DeleteDataTest {
    /** The app's application type without the app's start-up. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    /** Stands in for the wellbeing store (members the test does not reach throw): this one records the wipe. */
    private class Surveys : WellbeingRepository by (java.lang.reflect.Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, m, _ -> error("not used here: ${m.name}") } as WellbeingRepository) {
        var deleted = false
        override fun observeSurveys(): Flow<Result<Unit>> = emptyFlow()
        override suspend fun deleteAll() { deleted = true }
        override val moodList: Flow<List<Mood>> = emptyFlow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A background failure (widgets, Firebase) must not end the test JVM while the test runs (as in SettingsJobsTest). */
    @Before
    fun guardExit() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { throw SecurityException("exit") }
        })
    }

    @After
    fun releaseExit() {
        System.setSecurityManager(null)
    }

    @Test(timeout = 120000)
    fun deleteWipesCheckInsAndSurveysAndCloses() {
        val component = AppComponent(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get()
        val settings = AppComponent.getSettingsHelper(component)
        val surveys = Surveys()
        val mood = runBlocking { AppComponent.getMoodRepositoryProvider(component).get().getAllMoods().first() }
        runBlocking {
            checkIns.saveCheckIn(CheckIn(moodId = mood.id, comment = "first"), null, emptyList(), 0, 0, 0)
            checkIns.saveCheckIn(CheckIn(moodId = mood.id, comment = "second"), null, emptyList(), 0, 0, 0)
            settings.setCheckInInfo(CheckInInfo(2, true))
        }
        assertEquals(2, runBlocking { checkIns.getLatestCheckIn() }.size)

        val model = DeleteDataViewModel(checkIns, AppComponent.getJourneyRepositoryProvider(component).get(), surveys, settings)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "settings") {
                    composable("settings") { Text("settings") }
                    composable("deleteData") { DeleteDataContent(model.uiState); handleNavigation(model, nav) }
                }
            }
        }
        idle()
        nav.navigate("deleteData")
        idle()
        // cancel leaves everything as it was
        model.uiState.onDismiss()
        idle()
        assertEquals("settings", nav.currentDestination?.route)
        assertEquals(2, runBlocking { checkIns.getLatestCheckIn() }.size)

        nav.navigate("deleteData")
        idle()
        model.uiState.action()
        var deadline = 0 // rounds of the main looper; System.currentTimeMillis is Robolectric's clock here
        while (nav.currentDestination?.route != "settings" && deadline++ < 500) { idle(); Thread.sleep(20) }
        assertEquals("settings", nav.currentDestination?.route)
        assertEquals(0, runBlocking { checkIns.getLatestCheckIn() }.size)
        assertTrue(surveys.deleted)
        assertEquals(CheckInInfo(0, false), runBlocking { settings.checkInInfo.first() })
    }
}
