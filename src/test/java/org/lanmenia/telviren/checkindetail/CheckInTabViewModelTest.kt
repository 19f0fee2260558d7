/*
 * Checks CheckInViewModel, built with the same ten repositories and services the app's dependency
 * component holds, against real saved data instead of fakes. Each test saves or changes data
 * through a repository first and starts collecting the view model's flows in its viewModelScope.
 * It then drives the main looper with waitFor until the state settles, and reads the state flows
 * and the single navigationEvents value. After each click that navigates, the test passes the
 * event to onNavigationHandled before the next click, so every assertion reads the event made by
 * the click just before it.
 */
package org.lanmenia.telviren.checkindetail

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.navigation.NavigationEvent
import app.checkin.WeeklyModel
import app.data.converter.JourneyItem
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import app.mood2.toEpochMillis
import java.time.OffsetDateTime
import android.os.Looper
import androidx.lifecycle.viewModelScope
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.robolectric.Shadows.shadowOf

/** The check-in tab's feed: the view model built as the app's factory builds it, over the app's own repositories. */
@RunWith(AppTestRunner::class)
class CheckInTabViewModelTest {
    /** Idles the main looper (the view model's scope) until [done] holds; Room works on its own threads. */
    private fun waitFor(done: () -> Boolean) {
        // Runs up to 1200 rounds. Each round moves the looper clock on 100 ms and sleeps 50 ms of
        // real time, so the real sleeping alone adds up to about 60 s, inside the 120 s test
        // timeout.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Returning as soon as the condition holds keeps fast cases fast; a slow Room write
            // just takes more rounds.
            if (done()) return
            Thread.sleep(50)
        }
        // One last check after the final round, so a condition that becomes true on the last sleep
        // still passes.
        assertTrue("timed out", done())
    }

    @Test(timeout = 120000)
    fun feedShowsSavedCheckInsOpensOneAndDeletesOne() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The component the running app built; every repository below comes from its providers, so
        // the view model works on the app's own database and settings.
        val c = app.generatedComponent() as AppComponent
        val repository = c.checkInRepositoryProvider.get()
        val started = mutableListOf<Map<String, Any?>?>()
        // Passes every call on to the app's logger, but records the parameters of each
        // CHECK_IN_STARTED event, so `started` holds one entry per start.
        val log = object : analytics.AnalyticsLogger by c.analyticsLoggerProvider.get() {
            override fun logEvent(event: analytics.AnalyticsEvent, params: Map<String, Any?>?) { if (event == analytics.AnalyticsEvent.CHECK_IN_STARTED) started += params }
        }
        val vm = CheckInViewModel(
            c.reflectTakeawayRepositoryProvider.get(), log, AppComponent.getSettingsHelper(c),
            c.contentRepositoryProvider.get(), repository, c.sessionRepositoryProvider.get(), c.authUserServiceProvider.get(),
            c.reflectRepositoryProvider.get(), c.journeyRepositoryProvider.get(), c.reminderRepositoryProvider.get(),
        )
        // Needs at least two moods seeded. The `!!` fails the test if a save returns null, and
        // `to` pairs the two ids for the destructuring into first and second.
        val (first, second) = runBlocking {
            val moods = c.moodRepositoryProvider.get().getAllMoods()
            repository.saveCheckIn(CheckIn(moodId = moods[0].id, comment = "one"), null, emptyList(), 0, 0, 0)!!.id to
                repository.saveCheckIn(CheckIn(moodId = moods[1].id, comment = "two"), null, emptyList(), 0, 0, 0)!!.id
        }
        // The screen's subscription: the feed is kept while someone collects it.
        vm.viewModelScope.launch { vm.uiState.feedItems.collect {} }
        // Keeps only feed items that carry a CheckInAndDetails, so other card kinds are ignored; a
        // set makes the check independent of feed order.
        val ids = { vm.uiState.feedItems.value.mapNotNull { (it.data as? CheckInAndDetails)?.checkIn?.id }.toSet() }
        waitFor { ids() == setOf(first, second) }
        // a new check-in from the tab logs its start with the number of check-ins so far
        vm.uiState.onNewCheckInClick()
        // Both check-ins exist before the click, so the count is 2. A list holding exactly one map
        // also shows that the click logged only one start.
        assertEquals(listOf(mapOf("checkin_count" to 2)), started)
        // Marks the pending navigation as handled, so the navigation value read after the next
        // click belongs to that click.
        vm.onNavigationHandled(vm.navigationEvents.value as NavigationEvent.NavigateTo)

        // Refreshes the day's data on demand; the two asserts read its results at once, after both
        // saves.
        vm.uiState.refreshTodayCheckIns()
        assertEquals(2, vm.uiState.dayStreaks.value)
        assertEquals(2, vm.uiState.todaysCheckIns.value.size)

        vm.uiState.onCheckInClick(first)
        val event = vm.navigationEvents.value as NavigationEvent.NavigateTo
        // Only the route's start is fixed, so any parameters after the id do not matter; the route
        // is the failure message.
        assertTrue(event.route, event.route.startsWith("checkIn/detail?checkInId=$first"))
        // the detail's pager starts from the tapped check-in, held by the session repository
        assertEquals(first, (c.sessionRepositoryProvider.get().getCheckInDetails() as app.remote2.Resource.Success).data.id)

        vm.uiState.onDeleteCheckIn(second)
        // The feed's flow must drop the deleted card by itself, with no refresh call.
        waitFor { ids() == setOf(first) }
        // Deletion must remove the row, not just hide the card.
        assertNull(runBlocking { repository.getCheckIn(second) })
    }

    /** A feed card's quick actions: Tools opens the suggestions for that check-in; Reflect with the AI off, its terms. */
    @Test(timeout = 120000)
    fun cardQuickActionsOpenToolSuggestionsAndReflect() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val c = app.generatedComponent() as AppComponent
        val repository = c.checkInRepositoryProvider.get()
        val vm = CheckInViewModel(
            c.reflectTakeawayRepositoryProvider.get(), c.analyticsLoggerProvider.get(), AppComponent.getSettingsHelper(c),
            c.contentRepositoryProvider.get(), repository, c.sessionRepositoryProvider.get(), c.authUserServiceProvider.get(),
            c.reflectRepositoryProvider.get(), c.journeyRepositoryProvider.get(), c.reminderRepositoryProvider.get(),
        )
        val id = runBlocking {
            repository.saveCheckIn(CheckIn(moodId = c.moodRepositoryProvider.get().getAllMoods()[0].id), null, emptyList(), 0, 0, 0)!!.id
        }
        // The quick actions take the full CheckInAndDetails, so the saved row is read back; `!!`
        // fails the test if it is missing.
        val details = runBlocking { repository.getCheckIn(id) }!!
        vm.uiState.onCheckInToolsClick(details)
        val tools = vm.navigationEvents.value as NavigationEvent.NavigateTo
        // The tools route embeds the check-in id, e.g. "regulate/suggestions/7" for id 7.
        assertEquals("regulate/suggestions/$id", tools.route)
        vm.onNavigationHandled(tools)
        vm.uiState.onCheckInReflectClick(details)
        assertEquals("reflect/terms", (vm.navigationEvents.value as NavigationEvent.NavigateTo).route)
    }

    /**
     * A past week with three check-ins joins the feed as a weekly review card (allCheckIns, run as the tab starts);
     * the card opens the weekly review's intro while the AI is off. Completed journey steps (milestones) join it too.
     */
    @Test(timeout = 120000)
    fun pastWeekJoinsTheFeedAsAWeeklyReview() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val c = app.generatedComponent() as AppComponent
        val repository = c.checkInRepositoryProvider.get()
        val vm = CheckInViewModel(
            c.reflectTakeawayRepositoryProvider.get(), c.analyticsLoggerProvider.get(), AppComponent.getSettingsHelper(c),
            c.contentRepositoryProvider.get(), repository, c.sessionRepositoryProvider.get(), c.authUserServiceProvider.get(),
            c.reflectRepositoryProvider.get(), c.journeyRepositoryProvider.get(), c.reminderRepositoryProvider.get(),
        )
        runBlocking {
            val mood = c.moodRepositoryProvider.get().getAllMoods()[0].id
            val twoWeeksAgo = OffsetDateTime.now().minusWeeks(2)
            // The three rows are two weeks back, at 0, 1 and 2 minutes past the same moment.
            repeat(3) { repository.saveCheckIn(CheckIn(moodId = mood, createdAt = twoWeeksAgo.plusMinutes(it.toLong())), null, emptyList(), 0, 0, 0) }
        }
        vm.viewModelScope.launch { vm.uiState.feedItems.collect {} }
        // onStart runs the scan of past check-ins that turns a full past week into a WeeklyModel
        // card.
        vm.onStart()
        waitFor { vm.uiState.feedItems.value.any { it.data is WeeklyModel } }
        val week = vm.uiState.feedItems.value.first { it.data is WeeklyModel }.data as WeeklyModel
        // The card hands its week's date to the click as epoch milliseconds.
        vm.uiState.onWeeklyReviewClick(week.date.toEpochMillis())
        assertEquals("gallaLia/intro", (vm.navigationEvents.value as NavigationEvent.NavigateTo).route)

        // journey milestones: the completed steps join the feed, an open one does not
        runBlocking {
            // Syncing first gives the repository its journey steps; only after that does unlocking
            // mark the one step completed.
            c.journeyRepositoryProvider.get().syncJourneys()
            c.journeyRepositoryProvider.get().unlockEmotions101()
        }
        val steps = { vm.uiState.feedItems.value.mapNotNull { (it.data as? UserJourneyStep)?.metadata } }
        waitFor { steps().isNotEmpty() }
        // A list of exactly EMOTIONS_101 shows that only completed steps become cards.
        assertEquals(listOf(JourneyItem.EMOTIONS_101), steps())
    }

    /** With AI on and its instructions not shown yet, the tab asks its screen for the reflect tooltip, once. */
    @Test(timeout = 120000)
    fun reflectTooltipIsAskedForOnce() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val c = app.generatedComponent() as AppComponent
        val reflect = c.reflectRepositoryProvider.get()
        // Saved before the view model is built, so the view model sees AI on as soon as it starts.
        runBlocking { reflect.save(AiSettings(isAIEnabled = true)) }
        val vm = CheckInViewModel(
            c.reflectTakeawayRepositoryProvider.get(), c.analyticsLoggerProvider.get(), AppComponent.getSettingsHelper(c),
            c.contentRepositoryProvider.get(), c.checkInRepositoryProvider.get(), c.sessionRepositoryProvider.get(),
            c.authUserServiceProvider.get(), reflect, c.journeyRepositoryProvider.get(), c.reminderRepositoryProvider.get(),
        )
        val events = mutableListOf<Any>()
        // Collecting from the start catches the tooltip event, which the view model sends without
        // any click.
        vm.viewModelScope.launch { vm.uiState.eventsFlow.collect { events += it } }
        // The stored flag turning false shows the view model recorded that the instructions were
        // shown, so the tooltip should not come again.
        waitFor { !runBlocking { reflect.getAiSettings().first() }.hasEnableInstructionsNotDisplayed && events.isNotEmpty() }
        // Five more 100 ms idles give any repeated event time to arrive before the list is
        // compared, so the check really shows "once".
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(listOf(CheckInViewModel.UiEvent.DisplayReflectTooltip), events)
    }

    /** The tab's "notifications disabled" dialog turns the daily (local) reminders off; friend notifications stay as they were. */
    @Test(timeout = 120000)
    fun turningOffLocalRemindersTurnsOffTheDailyReminders() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val c = app.generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(c)
        // Daily reminders start on, so usingNotificationService begins true.
        runBlocking { settings.setDailyReminderEnabled(true) }
        val vm = CheckInViewModel(
            c.reflectTakeawayRepositoryProvider.get(), c.analyticsLoggerProvider.get(), settings,
            c.contentRepositoryProvider.get(), c.checkInRepositoryProvider.get(), c.sessionRepositoryProvider.get(),
            c.authUserServiceProvider.get(), c.reflectRepositoryProvider.get(), c.journeyRepositoryProvider.get(), c.reminderRepositoryProvider.get(),
        )
        // Collecting keeps the state flow active; without a collector its value need not follow
        // the settings.
        vm.viewModelScope.launch { vm.uiState.usingNotificationService.collect {} }
        waitFor { vm.uiState.usingNotificationService.value }
        vm.uiState.turnOffLocalReminders()
        waitFor { !vm.uiState.usingNotificationService.value }
        // first() reads the current stored value, which must still be true after the daily
        // reminders were turned off.
        assertTrue(runBlocking { settings.getFriendNotificationsEnabled().first() })
    }
}
