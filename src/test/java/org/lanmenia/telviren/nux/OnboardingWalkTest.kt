package org.lanmenia.telviren.nux

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.lanmenia.telviren.App
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasSetTextAction
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** A first start walked by taps through the whole onboarding: Welcome, steps 1-9 and the finish to home;
 *  and one that skips at step 7. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnboardingWalkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Lets 50 ms pass as on a device: Compose's frame clock and the looper's clock (the player's thread runs by it). */
    private fun pass() {
        compose.mainClock.advanceTimeBy(50)
        compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        Thread.sleep(10)
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun see(text: String) {
        var n = 0
        val until = System.currentTimeMillis() + 60_000
        while (!shown(text) && (n++ < 600 || System.currentTimeMillis() < until)) pass()
        assertTrue("not shown: $text; ${texts()}", shown(text))
    }

    private fun texts() = compose.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun tap(text: String) {
        see(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        pass()
    }

    /** From the first start to onboarding 7's reminders; step 4 records a voice memo with the first check-in. */
    private fun walkToReminders(scenario: ActivityScenario<MainActivity>) {
        tap("Get started")
        see("Moods are organised by energy and pleasantness.")
        tap("Continue")
        tap("Continue")
        see("Name your feelings")
        tap("Continue")
        see("Check in every day")
        tap("Continue")
        see("Before you begin")
        tap("Accept")
        tap("Let's go")
        // a harmless mistake: going on with no goal picked keeps the step
        tap("Select")
        see("Why do you want to use the app?")
        assertFalse(shown("How do you feel?"))
        tap("Understand my emotions")
        tap("Feel better day to day")
        tap("Next")
        tap("Show me a hint")
        tap("High energy\npleasant")
        see("How are you feeling today?")
        // the quadrant's grid comes to rest on the mood in its middle (a high-energy, pleasant one), named in the
        // bar; a tap on that mood picks it for the first check-in
        see("Inspired")
        val root = compose.onRoot().fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput { click(Offset(root.width / 2, root.height / 2)) }
        see("What is making you feel this way?")
        see("Inspired")
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("A calm walk by the river")
        pass()
        // a voice memo: while it records, Stop shows; stopped, it can be played or deleted
        tap("Voice memo")
        tap("Stop")
        see("Play")
        see("Delete memo")
        // a photo picked in the gallery (the picker hands over its address)
        tap("Photo")
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        scenario.onActivity { a ->
            shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        pass()
        tap("Save")
        see("Check in whenever you like.")
        tap("Get started")
        see("Set a goal")
        tap("3 times a day")
        // the notification permission is asked for first: the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS")
        tap("Continue")
        see("When should we remind you?")
        for (time in listOf("Morning", "Afternoon", "Evening")) see(time)
    }

    @Test(timeout = 300_000)
    fun firstStartWalksTheOnboardingToHome() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            walkToReminders(scenario)
            // without exact alarms the step asks for them first: Why? explains them in the sheet; the user then allows
            // them in the settings it opens, and back from there the reminders are set
            tap("Set reminders")
            tap("Why?")
            see("Without exact alarms")
            tap("OK")
            tap("Set reminders")
            tap("Allow")
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            scenario.onActivity { a ->
                val settings = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { it.intent.action == "android.settings.REQUEST_SCHEDULE_EXACT_ALARM" }
                shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
            }
            see("Add a widget to your home screen")
            tap("Not now")
            // step 9: a strategy the Firestore stand-in ships, picked at random; Continue plays its video (the asset
            // host's stand-in serves the shipped placeholder), whose end opens the finish
            val secondSteps = mapOf("Shake It Out" to "2. Shake", "Mindful Minute" to "2. Breathe", "Reach Out" to "2. Write", "Doodle Break" to "2. Draw")
            see("Stay on track")
            repeat(600) { if (secondSteps.keys.none(::shown)) pass() }
            val strategy = secondSteps.keys.first(::shown)
            // its card shows on the step (a card sized to nothing would hold the texts out of sight)
            compose.onAllNodesWithText(strategy).onFirst().assertIsDisplayed()
            tap("Continue")
            // the finish: that strategy's steps, numbered, each its title and its text
            see(strategy)
            see(secondSteps.getValue(strategy))
            tap("Finish")
            for (tab in listOf("Check in", "Tools", "Friends", "Analyze")) see(tab)
            // the first check-in is stored (counted on home), the three reminders are set as alarms
            see("Unique feelings (1)")
            val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms
            assertEquals(3, alarms.size)
            // the first check-in (the newest: the class's other walk may have stored one in the same process) keeps its
            // photo where its detail finds it again, and the daily reminders show as on in the reminder settings
            val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
            val first = runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getLatestCheckIn() }.maxBy { it.checkIn.id }
            assertTrue(first.checkIn.photoUri, first.checkImageExists(RuntimeEnvironment.getApplication()))
            assertTrue(runBlocking { component.reminderRepositoryProvider.get().observeEnabled().first() })
        }
    }

    /** Onboarding 7's Skip: onboarding is done without reminders, and home opens. */
    @Test(timeout = 300_000)
    fun skippingTheRemindersOpensHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            walkToReminders(it)
            tap("Skip")
            for (tab in listOf("Check in", "Tools", "Friends", "Analyze")) see(tab)
        }
    }
}
