package org.lanmenia.telviren.nux

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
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

/** A first start walked by taps: the NUX, its outro video played to its end, Welcome, onboarding
 *  1-3 up to the mood meter's grid, back to Welcome, whose skip sheet Back closes and whose skip opens home. */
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

    /** Whether a player view on the screen shows its media's cover (the placeholder's picture, its one track sound). */
    private fun artworkShown(scenario: ActivityScenario<MainActivity>): Boolean {
        var shown = false
        fun find(v: View) { if (v.id == androidx.media3.ui.R.id.exo_artwork) shown = shown || v.isShown else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } }
        scenario.onActivity { find(it.window.decorView) }
        return shown
    }

    /** Waits until a player view shows its cover, or [over]: 10 ms at a time, with real time between for the player's
     *  thread, so that a busy machine can't let the half-second clip end unseen. */
    private fun seeCover(scenario: ActivityScenario<MainActivity>, what: String, over: () -> Boolean = { false }) {
        var n = 0
        while (!artworkShown(scenario) && !over() && n++ < 3000) {
            Thread.sleep(40)
            compose.mainClock.advanceTimeBy(10)
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
            compose.waitForIdle()
        }
        assertTrue(what, artworkShown(scenario))
    }

    @Test(timeout = 300_000)
    fun firstStartWalksTheNuxAndItsOutroToWelcomeOnboardingAndHome() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Get started")
            see("Moods are organised by energy and pleasantness.")
            tap("Continue")
            // step 3: its clip shows its cover where the picture would be
            seeCover(scenario, "step 3's cover")
            tap("Continue")
            see("Name your feelings")
            tap("Continue")
            see("Check in every day")
            tap("Continue")
            see("Before you begin")
            // the legal line (one line, not wrapped) shows whole, both links in it
            val layouts = mutableListOf<TextLayoutResult>()
            val legal = compose.onAllNodesWithText("Privacy Policy", substring = true, useUnmergedTree = true).onFirst().fetchSemanticsNode()
            legal.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            assertTrue(layouts.first().layoutInput.text.text, layouts.first().multiParagraph.maxIntrinsicWidth <= layouts.first().size.width &&
                legal.positionInRoot.x + legal.size.width <= compose.onRoot().fetchSemanticsNode().size.width)
            assertTrue(texts().toString(), !shown("Version 1"))
            // step 7: the outro shows its cover where the picture would be, plays to its end, then Welcome (time
            // moves by hand meanwhile: the waits for idle would run the screen's fade, and the half-second clip, at once)
            compose.mainClock.autoAdvance = false
            tap("Accept")
            seeCover(scenario, "the outro's cover") { shown("Track your moods") }
            compose.mainClock.autoAdvance = true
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
