package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.composable
import app.checkin.CheckInRoute
import app.di2.AppComponent
import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import app.groups.GroupRepository
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.OneOffShareSettings
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.testApp
import org.junit.Rule
import androidx.compose.ui.semantics.getOrNull
import app.checkin.describe.ActivitySource
import org.lanmenia.telviren.host.ixmeRenViewModel

/** The describe step of a new check-in through IxmeRen's screen, view model, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class IxmeRenDescribeStepTest {
    private val app get() = testApp
    private val component by lazy { freshComponent() }

    /** The flow's mood animation runs without end: the looper is stepped a bounded number of tasks. */
    @get:Rule
    val screen = ScreenDriver(tasks = 400)

    /** The describe step of a new check-in: a tap on a tag chip selects it, a typed tag is added and selected,
     *  and both are saved with the check-in. */
    @Test(timeout = 120_000)
    fun describeStepSelectsAndAddsTags() {
        val tags = component.customTagRepositoryProvider.get()
        runBlocking(Dispatchers.IO) { tags.addTag(CustomTagEntity(name = "Gym", type = TagTypeEnum.WHERE)) }
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }.first()
        val checkIns = component.checkInRepositoryProvider.get()
        val model = ixmeRenViewModel(component, mood.id, TestLog())
        val nav = screen.host("ixmeRen?moodId=${mood.id}") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
            composable("lorraNixBottomSheet?checkInId={checkInId}&lorraNixType={lorraNixType}") { Text("mood search") }
            composable(destinations.Routes.YOUR_TAGS.route) { Text("your tags") }
        }
        // the chip of the stored tag is shown in the "where" row of the describe step; tapping it selects it
        screen.waitFor { screen.textNode("Gym") != null }
        screen.textNode("Gym")!!.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { model.whereTagsState.value.any { it.name == "Gym" && it.selected } }
        // the add field hands its text over when it loses focus
        model.uiState.onAddNewTag("Beach", TagTypeEnum.WHERE)
        screen.waitFor { model.whereTagsState.value.any { it.name == "Beach" && it.selected } && screen.textNode("Beach") != null }
        // the controls of the top row, left to right: back, the pencil (the user's tags), the mood icon
        fun header(): List<androidx.compose.ui.semantics.SemanticsNode> {
            val clickables = screen.nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            val top = clickables.minOf { it.boundsInRoot.top }
            return clickables.filter { it.boundsInRoot.top < top + 40 }.sortedBy { it.boundsInRoot.right }
        }
        // the pencil opens "Your tags"
        screen.tap(header().let { it[it.size - 2] })
        screen.waitFor { nav.currentDestination?.route == destinations.Routes.YOUR_TAGS.route }
        nav.popBackStack()
        screen.waitFor { screen.textNode("Beach") != null }
        // the mood icon (one mood: a "+" badge) opens the mood search to add a second mood
        screen.tap(header().last())
        screen.waitFor { nav.currentDestination?.route?.startsWith("lorraNixBottomSheet") == true }
        assertEquals("ADD_SECOND_MOOD", nav.currentBackStackEntry?.arguments?.getString("lorraNixType"))
        model.uiState.onSaveCheckIn()
        // the check-in row is stored first, its tags right after it
        screen.waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.singleOrNull()?.selectedTags?.size == 2 }
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single()
        assertEquals(mood.id, saved.checkIn.moodId)
        assertEquals(setOf("Gym", "Beach"), saved.selectedTags.map { it.name }.toSet())
    }

    /** The share button of the last step counts a one-off selection and shows only when the user has friends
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
        val log = TestLog()
        val model = ixmeRenViewModel(component, mood.id, log, groups)
        val ui = model.uiState
        // collected as the screen collects them
        model.viewModelScope.launch { ui.sharedFriendCount.collect {} }
        model.viewModelScope.launch { ui.showSharingPreferenceOption.collect {} }
        runBlocking(Dispatchers.IO) {
            settings.setSharingPreferences(SharingPreferences(alwaysAskToShare = false, sharedUidFriends = listOf("bob"),
                oneOffShareSettings = OneOffShareSettings(listOf("bob", "cy"), ShareCheckInMode.ONLY_FEELING)))
        }
        screen.waitFor { ui.sharedFriendCount.value == 2 && ui.showSharingPreferenceOption.value }
        runBlocking(Dispatchers.IO) { settings.setSharingPreferences(SharingPreferences(alwaysAskToShare = true, sharedUidFriends = listOf("bob"))) }
        screen.waitFor { ui.sharedFriendCount.value == 1 && !ui.showSharingPreferenceOption.value }
        ui.mutateCheckInDate(LocalDateTime.now().minusHours(2))
        assertTrue(AnalyticsEvent.CHECK_IN_TIME_UPDATED in log.events)
    }

    /** Health values entered by hand on the last step (sleep, steps) are saved as the check-in's health data;
     *  a kind not entered is saved as 0, and a weather value is no health value. */
    @Test(timeout = 120_000)
    fun enteredHealthValuesAreSavedWithTheCheckIn() {
        val mood = runBlocking(Dispatchers.IO) { component.moodRepositoryProvider.get().getAllMoods() }[7]
        val checkIns = component.checkInRepositoryProvider.get()
        val model = ixmeRenViewModel(component, mood.id, TestLog())
        screen.host("ixmeRen?moodId=${mood.id}") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
        }
        screen.waitFor { model.uiState.mood.value?.id == mood.id }
        model.uiState.mutateCheckInHealth(420, ActivitySource.SLEEP)
        model.uiState.mutateCheckInHealth(8000, ActivitySource.STEPS)
        model.uiState.mutateCheckInHealth(30, ActivitySource.WEATHER)
        model.uiState.onSaveCheckIn()
        screen.waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.singleOrNull()?.checkInHealthData != null }
        val health = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkInHealthData!!
        assertEquals(listOf(420, 0, 8000), listOf(health.sleepTime, health.exerciseTime, health.stepsData))
    }

    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }
}
