package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import androidx.compose.material3.Text
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.composable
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
import app.lorranix.LorraNixScreen
import destinations.Routes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.testApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mood meter of a new check-in through its screen, view model, repositories and Room (own JVM:
 *  its endless animations must not run into other tests). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CreateCheckInMoodMeterTest {
    private val app get() = testApp
    private val component by lazy { freshComponent() }

    /** The mood meter's endless animations post frames without end: its test steps the looper a bounded number of tasks. */
    private val screen = ScreenDriver(tasks = 400)

    /** The mood meter: a quadrant, then a mood of its grid; Next opens the describe step, a hold quick-saves. */
    @Test(timeout = 120_000)
    fun newCheckInPicksAMoodAndQuickSaves() {
        val log = TestLog()
        val checkIns = component.checkInRepositoryProvider.get()
        val model = CreateCheckInViewModel(component.moodRepositoryProvider.get(), component.popupManagerProvider.get(), checkIns,
            component.journeyRepositoryProvider.get(), component.sessionRepositoryProvider.get(), log,
            component.groupRepositoryProvider.get(), AppComponent.getSettingsHelper(component), component.authUserServiceProvider.get())
        // the main screen's view model reads remote config: a local Firebase app, as in the app's start
        // Firebase's background threads fail without their services under Robolectric; their errors must not end the JVM
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (!t.name.startsWith("Firebase")) throw e }
        localFirebase()
        val main = MainViewModel(component.journeyRepositoryProvider.get(), component.popupManagerProvider.get(),
            component.remoteConfigServiceProvider.get(), component.sharedModalRepositoryProvider.get(),
            AppComponent.getSettingsHelper(component), log, app, component.authRepositoryProvider.get(),
            component.deviceRepositoryProvider.get())
        val nav = screen.host("newCheckIn") { n ->
            composable("newCheckIn") { CreateCheckInScreen(n, model, main) }
            composable("ixmeRen?moodId={moodId}") { Text("describe") }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
        }
        val ui = model.uiState
        // the check-in tab has been shown (MainScreenContent sets this on the check-in route)
        main.uiState.setHomeCurrentScreen(true)
        screen.waitFor { ui.zalbeNorItems.value.size == 100 }
        // a quick save before any mood is focused saves nothing
        ui.onQuickSave()
        ui.onCategorySelected(MoodCategory.HighEnergyPleasant)
        assertEquals(MoodSelectStep.MOOD_SELECT, ui.viewState.value)
        val item = ui.zalbeNorItems.value[5]
        ui.onFocusMood(item)
        screen.waitFor { ui.focusedMood.value?.id == item.id }
        ui.onMoodSelected()
        screen.idle()
        assertEquals(item.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        nav.popBackStack()
        screen.idle()
        ui.onQuickSave()
        screen.waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }
        assertEquals(listOf(item.id), saved.map { it.checkIn.moodId })
        assertTrue(AnalyticsEvent.CHECK_IN_COMPLETED in log.events)
        // a second after the first check-in, the check-in popups offer the tools tooltip
        val events = mutableListOf<Any>()
        screen.waitFor { main.eventChannel.tryReceive().getOrNull()?.let { events += it }; MainViewModel.UiEvent.DisplaysToolsTooltip in events }
        // Emotions 101 is unlocked and its screen (the certificate) opened
        main.uiState.navigateToEmotions101()
        screen.waitFor { (main.navigationEvents.value as? NavigationEvent.NavigateTo)?.route == CertificateType.CERTIFICATE.route }
        assertTrue(runBlocking(Dispatchers.IO) { component.journeyRepositoryProvider.get().getAllJourneys() }.any { it.metadata == JourneyItem.EMOTIONS_101 })
    }
}
