package org.lanmenia.telviren.settings

import androidx.navigation.compose.composable
import app.deletedata.DeleteDataContent
import app.di2.AppComponent
import app.navigation.handleNavigation
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.junit.Rule

/** Delete all data: the sheet's delete wipes the stored check-ins, journey steps and surveys, resets the check-in counter, and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DeleteDataTest {
    /** Stands in for the wellbeing store (members the test does not reach throw): this one records the wipe. */
    private class Surveys : WellbeingRepository by (java.lang.reflect.Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, m, _ -> error("not used here: ${m.name}") } as WellbeingRepository) {
        var deleted = false
        override fun observeSurveys(): Flow<Result<Unit>> = emptyFlow()
        override suspend fun deleteAll() { deleted = true }
        override val moodList: Flow<List<Mood>> = emptyFlow()
    }

    /** A background failure (widgets, Firebase) must not end the test JVM while a test runs; the JVM must end afterwards. */
    @get:Rule
    val screen = ScreenDriver(exitGuard = true)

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

        val journey = AppComponent.getJourneyRepositoryProvider(component).get()
        assertTrue(runBlocking { journey.getAllJourneys() }.isNotEmpty())
        val model = DeleteDataViewModel(checkIns, journey, surveys, settings)
        val nav = screen.host("deleteData", home = "settings") { nav ->
            composable("deleteData") { DeleteDataContent(model.uiState); handleNavigation(model, nav) }
        }
        // cancel leaves everything as it was
        model.uiState.onDismiss()
        screen.idle()
        assertEquals("settings", nav.currentDestination?.route)
        assertEquals(2, runBlocking { checkIns.getLatestCheckIn() }.size)

        nav.navigate("deleteData")
        screen.idle()
        // the outlined button is the delete action: its label says so, and tapping it wipes
        screen.tap("Yes, delete all data")
        screen.waitFor { nav.currentDestination?.route == "settings" }
        assertEquals(0, runBlocking { checkIns.getLatestCheckIn() }.size)
        assertTrue(surveys.deleted)
        assertEquals(CheckInInfo(0, false), runBlocking { settings.checkInInfo.first() })
        // the journey's steps go too
        assertEquals(0, runBlocking { journey.getJourneyState().first() }.size)
    }
}
