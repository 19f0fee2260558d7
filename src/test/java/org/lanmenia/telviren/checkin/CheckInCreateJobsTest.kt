/*
 * Each test builds one screen's view model from the repositories of its own component, hosts that
 * screen with ScreenDriver on a small navigation graph, and drives the model's state holder by
 * calling its callbacks directly instead of tapping. It then waits on the model's flows and reads
 * the repositories back on IO to check what was stored. The tag test also checks analytics events
 * gathered by a TestLog, and the mood search test checks the route and argument it navigates to.
 * Two tests end with the back callback and expect the graph's current route to be "start".
 */
package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import androidx.compose.material3.Text
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.composable
import app.checkin3.CheckInSettingsScreen
import app.checkin5.YourTagsScreen
import kotlinx.coroutines.flow.first
import obvavia.CheckInOption
import obvavia.HealthOption
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel
import app.di2.AppComponent
import app.lorranix.LorraNixScreen
import destinations.Routes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.lorranix.LorraNixViewModel
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.testApp
import org.junit.Rule

/** Check-in creation through the app's screens, view models, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CheckInCreateJobsTest {
    private val app get() = testApp
    /**
     * lazy, so the component is built the first time a test reaches it; JUnit makes a new instance
     * for each test method, so no two tests share a component.
     */
    private val component by lazy { freshComponent() }

    @get:Rule
    val screen = ScreenDriver()

    /** The "Your tags" screen lists the custom tags by type, renames one and deletes one. */
    @Test(timeout = 120_000)
    fun yourTagsRenamesAndDeletesTags() {
        val tags = component.customTagRepositoryProvider.get()
        // The tags are stored before the view model exists, so its lists have them from their
        // first load.
        runBlocking(Dispatchers.IO) {
            tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE))
            tags.addTag(CustomTagEntity(name = "Mia", type = TagTypeEnum.WHO))
        }
        val log = TestLog()
        // The model logs to this TestLog, whose events are asserted once the rename and the delete
        // are done.
        val model = YourTagsViewModel(tags, log)
        val nav = screen.host(Routes.YOUR_TAGS.route) { n -> composable(Routes.YOUR_TAGS.route) { YourTagsScreen(n, model) } }
        val state = model.contentState
        // Waits on the model's lists rather than on the screen, so the heading check runs only
        // after both tags have loaded.
        screen.waitFor { state.whereTags.value.any { it.name == "Gym" } && state.whoTags.value.any { it.name == "Mia" } }
        // each list under its heading: the what-tags first
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Whats", "Whos", "Wheres")))
        // Renaming keeps the tag's type: the stored "Pool" is later expected under WHERE.
        state.onRenameTag(state.whereTags.value.first { it.name == "Gym" }, "Pool")
        screen.waitFor { state.whereTags.value.any { it.name == "Pool" } }
        // deleting a name that is no tag changes nothing
        state.onDeleteTag("Nobody", TagTypeEnum.WHO)
        state.onDeleteTag("Mia", TagTypeEnum.WHO)
        screen.waitFor { state.whoTags.value.none { it.name == "Mia" } }
        val stored = runBlocking(Dispatchers.IO) { tags.getTags() }
        assertTrue(stored.any { it.name == "Pool" && it.type == TagTypeEnum.WHERE })
        // "Gym" must be gone because it was renamed, not added a second time.
        assertTrue(stored.none { it.name == "Mia" || it.name == "Gym" })
        assertTrue(AnalyticsEvent.CUSTOM_TAGS_ITEM_CHANGED in log.events && AnalyticsEvent.CUSTOM_TAGS_ITEM_DELETED in log.events)
        // Back pops the tags route, leaving the graph on its "start" route.
        state.onBack()
        screen.idle()
        assertEquals("start", nav.currentDestination?.route)
    }

    /** The mood search finds a mood for a new check-in, and adds a second mood to a saved one. */
    @Test(timeout = 120_000)
    fun moodSearchPicksTheMood() {
        val draft = component.sessionRepositoryProvider.get()
        val checkIns = component.checkInRepositoryProvider.get()
        val create = LorraNixViewModel(draft, checkIns, component.moodRepositoryProvider.get(),
            SavedStateHandle(mapOf("lorraNixType" to "CREATE_CHECK_IN")), TestLog())
        val nav = screen.host("lorraNix?lorraNixType=CREATE_CHECK_IN") { n ->
            composable("lorraNix?checkInId={checkInId}&lorraNixType={lorraNixType}") { LorraNixScreen(n, create) }
            composable("ixmeRen?moodId={moodId}") { Text("describe") }
        }
        // The search should run on the full list, so this waits until all 100 moods have loaded.
        screen.waitFor { create.uiState.moodList.value.size == 100 }
        // spaces around the query are ignored
        create.uiState.onSearch("  ang ")
        // Passes once the first result starts with "ang", ignoring case, which shows the query was
        // trimmed before matching.
        screen.waitFor { create.uiState.moodList.value.firstOrNull()?.name?.startsWith("ang", ignoreCase = true) == true }
        val mood = create.uiState.moodList.value.first()
        // The click navigates to the "ixmeRen" route, which here is only a Text stub, with the
        // mood's id as its moodId argument.
        create.uiState.onClickMood(mood)
        screen.idle()
        assertEquals("ixmeRen?moodId={moodId}", nav.currentDestination?.route)
        assertEquals(mood.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))

        val moods = create.uiState.moodList.value
        // The saved check-in takes the list's last mood as its first mood, which must stay in
        // place once a second mood is added.
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.last().id), null, emptyList(), 0, 0, 0)
        }!!
        // The checkInId and the ADD_SECOND_MOOD type reach this model through a SavedStateHandle,
        // in the same way navigation arguments would.
        val edit = LorraNixViewModel(draft, checkIns, component.moodRepositoryProvider.get(),
            SavedStateHandle(mapOf("checkInId" to saved.checkIn.id, "lorraNixType" to "ADD_SECOND_MOOD")), TestLog())
        // Picks the mood directly on the model, without hosting its screen.
        edit.selectMood(mood)
        // a saved check-in's "Add a feeling" (the detail's options) adds the mood as its second one, the first stays
        screen.waitFor { runBlocking(Dispatchers.IO) { checkIns.getCheckIn(saved.checkIn.id) }?.checkIn?.let { it.secondMoodId == mood.id && it.moodId == moods.last().id } == true }
    }

    /** Check-in options: the weather unit and the health imports are stored; "auto" asks for permission first. */
    @Test(timeout = 120_000)
    fun checkInOptionsStoreWhatToCapture() {
        val settings = AppComponent.getSettingsHelper(component)
        val model = CheckInSettingsViewModel(settings, component.obvaViaRepositoryProvider.get())
        val ui = model.state
        val nav = screen.host("checkInSettings") { n -> composable("checkInSettings") { CheckInSettingsScreen(n, model) } }
        // The settings are stored asynchronously, so the check below waits for the model's state
        // and does not read it at once.
        ui.mutateWeatherState(CheckInOption.CELSIUS)
        ui.mutateSleepState(HealthOption.MANUAL)
        screen.waitFor { ui.weatherState.value == CheckInOption.CELSIUS && ui.sleepState.value == HealthOption.MANUAL }
        // without Health Connect, "auto" is not stored: the screen is asked to request permission
        ui.mutateStepsState(HealthOption.AUTO)
        // Nothing observable changes here, so the test lets five idle passes run instead of
        // waiting for a condition.
        repeat(5) { screen.idle() }
        val stored = runBlocking(Dispatchers.IO) { settings.getHealthSettings().first() }
        assertEquals(HealthOption.MANUAL, stored.sleepTrackingState)
        // Steps keeps its earlier DISABLED value, because the AUTO request was not stored.
        assertEquals(HealthOption.DISABLED, stored.stepsTrackingState)
        assertEquals(CheckInOption.CELSIUS, runBlocking(Dispatchers.IO) { settings.getLocationSettings().first() })
        // "auto" stored without Health Connect permissions reads, and is saved, as manual
        val exercise = kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch { ui.exerciseState.collect {} }
        // Writes AUTO straight into the settings, bypassing the screen, to see how the model reads
        // a stored AUTO.
        runBlocking(Dispatchers.IO) { settings.setHealthSettings(stored.copy(exerciseTrackingState = HealthOption.AUTO)) }
        // Both values must read MANUAL: the state that is shown and the value that was saved back.
        screen.waitFor { ui.exerciseState.value == HealthOption.MANUAL &&
            runBlocking(Dispatchers.IO) { settings.getHealthSettings().first() }.exerciseTrackingState == HealthOption.MANUAL }
        // Stops the collector started above, so it does not outlive the test.
        exercise.cancel()
        // The back callback pops the settings route, leaving the graph on "start".
        ui.onNavBackClick()
        screen.idle()
        assertEquals("start", nav.currentDestination?.route)
    }
}
