package org.lanmenia.telviren.education

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performTouchInput
import java.time.Duration
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.enterTouchMode
import org.lanmenia.telviren.shell.AppStartTest
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast
import screens.education.widgets.EducationWidgetPage

/**
 * From the app's start: with eleven check-ins saved, the pending-modal queue opens
 * the Health Connect, share-emotions, goals, widgets education, the demographic survey invite and the share-the-app
 * education in turn, each once.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EducationQueueAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        compose.waitUntil(60_000) { shows(text) }
        compose.runOnUiThread { enterTouchMode() }
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    @Test(timeout = 300_000)
    fun theQueueOpensEachDueModalOnce() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        AppStartTest.markOnboarded()
        runBlocking { AppComponent.getSettingsHelper(component).setCheckInInfo(CheckInInfo(11, false)) }
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // the first start shows the privacy policy; the modals come at the next
        ActivityScenario.launch(MainActivity::class.java).use { tap("OK") }
        ActivityScenario.launch(MainActivity::class.java).use {
            // the Health Connect education: its button opens the health settings in its place (no modal above them); back, the next is due
            tap("Health settings")
            compose.waitUntil(60_000) { shows("Check-in options") }
            assertTrue(!shows("Share how you feel"))
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            // the share-emotions education: to the friends tab, where the goals come next
            tap("Go to friends")
            // the goals education: a goal, its times; set before exact alarms are allowed, the app asks for them (nothing stored)
            tap("Get started")
            tap("3 times a day")
            tap("Continue")
            tap("Set reminders")
            compose.waitUntil(60_000) { shows("Exact alarms") }
            val reminders = component.reminderRepositoryProvider.get()
            assertTrue(runBlocking { reminders.observeSettings().first() }.isEmpty())
            // allowed in the system's settings it opens, back from there (no result) the reminders are set
            tap("Allow")
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            it.onActivity { a ->
                val settings = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { s -> s.intent.action == "android.settings.REQUEST_SCHEDULE_EXACT_ALARM" }
                shadowOf(a).receiveResult(settings.intent, android.app.Activity.RESULT_CANCELED, null)
            }
            compose.waitUntil(60_000) { !shows("Set reminders") }
            // the widgets education follows; the launcher pins the first page's widget, the app says so and closes it
            tap("Next")
            shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
            tap("Add widget")
            // the launcher's callback is a broadcast the main looper delivers
            for (i in 0 until 600) { if (ShadowToast.getTextOfLatestToast() != null) break; Thread.sleep(100); compose.waitForIdle() }
            assertEquals("Widget added to your home screen.", ShadowToast.getTextOfLatestToast())
            assertEquals(1, AppWidgetManager.getInstance(app)
                .getAppWidgetIds(ComponentName(app, EducationWidgetPage.CHECK_IN_SMALL.receiver)).size)
            assertEquals(listOf(LocalTime.of(8, 15), LocalTime.of(12, 45), LocalTime.of(17, 30)),
                runBlocking { reminders.observeSettings().first() }.map { it.time }.sorted())
            // the survey invite, which says so; not now (its Cancel) closes it
            compose.waitUntil(60_000) { shows("A few questions about you") && shows("Start survey") }
            tap("Cancel")
            compose.waitUntil(60_000) { !shows("Start survey") }
            // the share-the-app education: its Share button (not the title) hands the app's link to the share sheet and closes it
            compose.waitUntil(60_000) { shows("Share with two friends") }
            compose.onAllNodesWithText("Share").onFirst().performClick()
            compose.waitUntil(60_000) { !shows("Share with two friends") }
            it.onActivity { a ->
                val sent = shadowOf(a).nextStartedActivity
                assertEquals(Intent.ACTION_SEND, sent.action)
                // the app's share message, with its link
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains("https://example.org/"))
            }
        }
        // each is stored as shown, and the next start opens none of them
        val shown = app.getSharedPreferences("education", Context.MODE_PRIVATE).getStringSet("shown_educations", null)!!
        assertTrue(shown.containsAll(listOf("syncHealth", "friendsTabModal", "goalsModal", "widgetInstructions", "demographicSurvey", "shareAppModal")))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(60_000) { shows("Good") }
            repeat(20) { Thread.sleep(100); compose.waitForIdle() }
            assertTrue(listOf("Connect your health", "Share how you feel", "Set a goal", "Get started", "Widgets for", "Start survey", "Share with").none { shows(it) })
        }
    }

    /** Lets [ms] pass on the frame clock and the looper's. */
    private fun pass(ms: Long) {
        compose.mainClock.advanceTimeBy(ms)
        repeat((ms / 50).toInt()) {
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(10)
        }
    }

    /** A mood saved from the mood bar (its button held) while the check-in screen stays open a second and
     *  more (its frames held, the looper's clock moving): back on home, the tools tooltip, due after the first check-in,
     *  shows there (it was sent while the check-in screen was open, dropped there and stored as shown). */
    @Test(timeout = 300_000)
    fun theToolsTooltipShowsOnHomeAfterTheFirstCheckIn() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        AppStartTest.markOnboarded()
        runBlocking { settings.setCheckInInfo(CheckInInfo(0, false)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // as on a device, the splash's seeding of the moods table ends before the first tap moves the clock on
            val moods = component.moodRepositoryProvider.get()
            val until = System.currentTimeMillis() + 60_000
            while (runBlocking(Dispatchers.IO) { moods.getAllMoods() }.isEmpty() && System.currentTimeMillis() < until) {
                Thread.sleep(50); compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idle() }
            }
            tap("OK")
            compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("Check-in", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Check-in", substring = true).onFirst().performClick()
            tap("High energy")
            // a mood of the grid (its moods read on IO), tapped again until its bar shows
            compose.waitUntil(60_000) {
                pass(500)
                compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(119f, 1313f)) }
                pass(500)
                compose.onAllNodesWithTag("moodBarButton").fetchSemanticsNodes().isNotEmpty()
            }
            compose.mainClock.autoAdvance = false
            compose.onAllNodesWithTag("moodBarButton").onFirst().performTouchInput { longClick(durationMillis = 2000) }
            // the check-in is stored with its count; a second and a half passes on the looper's clock, no frame drawn
            for (i in 0 until 600) {
                compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
                if (runBlocking { settings.checkInInfo.first() }.checkIns == 1) break
                Thread.sleep(50)
            }
            repeat(30) { compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }; Thread.sleep(10) }
            compose.waitUntil(60_000) { pass(100); shows("You felt") && shows("Feeling stuck? Find a tool to help here.") }
        }
    }
}
