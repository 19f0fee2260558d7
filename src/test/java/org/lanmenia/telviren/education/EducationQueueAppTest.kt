package org.lanmenia.telviren.education

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.time.LocalTime
import kotlinx.coroutines.flow.first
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
 * Jobs 107, 104, 106, 109, 105 and 108 from the app's start: with eleven check-ins saved, the pending-modal queue opens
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
            // 107: its button opens the health settings in its place (no modal above them); back, the next is due
            tap("Health settings")
            compose.waitUntil(60_000) { shows("Check-in options") }
            assertTrue(!shows("Share how you feel"))
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            // 104: to the friends tab, where the goals come next
            tap("Go to friends")
            // 106: a goal, its times; set before exact alarms are allowed, the app asks for them (nothing stored)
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
            // 109: the widgets education follows; the launcher pins the first page's widget, the app says so and closes it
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
            // 105: the survey invite, which says so; not now (its Cancel) closes it
            compose.waitUntil(60_000) { shows("A few questions about you") && shows("Start survey") }
            tap("Cancel")
            compose.waitUntil(60_000) { !shows("Start survey") }
            // 108: its Share button (not the title) hands the app's link to the share sheet and closes it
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
}
