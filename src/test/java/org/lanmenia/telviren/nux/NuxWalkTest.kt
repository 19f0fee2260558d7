package org.lanmenia.telviren.nux

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.pressBack
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A first start walked by taps: the NUX (jobs 12-14), its outro video played to its end (13), Welcome (15), onboarding
 *  1-3 (16-18) up to the mood meter's grid, back to Welcome, whose skip sheet Back closes and whose skip opens home. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NuxWalkTest {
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

    @Test(timeout = 300_000)
    fun firstStartWalksTheNuxAndItsOutroToWelcomeOnboardingAndHome() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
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
            // step 7: the outro plays to its end, then Welcome
            see("Track your moods and see insights")
            tap("Let's go")
            see("Why do you want to use the app?")
            tap("Understand my emotions")
            tap("Next")
            see("How do you feel?")
            tap("Show me a hint")
            see("Select a mood")
            tap("High energy\npleasant")
            see("How are you feeling today?")
            // back through the steps to Welcome, whose skip (confirmed in its sheet) opens home
            var backs = 0
            while (!shown("Let's go") && backs++ < 6) {
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                repeat(20) { pass() }
            }
            // its sheet closes on Back (sent to the sheet's window, as on a device), then is opened again to skip
            tap("How does it work?")
            see("Skip onboarding?")
            scenario.onActivity { pressBack(it) }
            var n = 0
            val until = System.currentTimeMillis() + 60_000
            while (shown("Skip onboarding?") && (n++ < 600 || System.currentTimeMillis() < until)) pass()
            assertTrue(shown("Let's go") && !shown("Skip onboarding?"))
            tap("How does it work?")
            tap("Skip onboarding?")
            for (tab in listOf("Check in", "Tools", "Friends", "Analyze")) see(tab)
        }
    }
}
