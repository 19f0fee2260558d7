package org.lanmenia.telviren.checkin

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.enterTouchMode
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Jobs 27 and 28 from the app's start: a check-in made by taps from home (mood, tags with a custom one, note) is
 *  saved with them and shows in the feed. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CheckInCreateAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** A tap on the first node whose text holds [text]. */
    private fun tap(text: String) {
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    /** Lets [ms] pass on the frame clock and the looper's (the mood meter's grid comes in by delayed steps). */
    private fun pass(ms: Long) {
        compose.mainClock.advanceTimeBy(ms)
        repeat((ms / 50).toInt()) {
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(10)
        }
    }

    /** A tap at x, y (window px) for what draws without nodes: the mood grid, the last step's arrow. */
    private fun tapAt(x: Float, y: Float) = compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(x, y)) }

    @Test(timeout = 180_000)
    fun aCheckInMadeByTapsFromHomeIsSavedWithItsTagsAndNote() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        ActivityScenario.launch(MainActivity::class.java).use {
            // taps by a finger: the window is in touch mode (the journal's Next then keeps the pager on the next page)
            compose.runOnUiThread { enterTouchMode() }
            // as on a device, the splash's seeding of the moods table ends before the first tap moves the clock on
            val moods = component.moodRepositoryProvider.get()
            for (i in 0 until 600) {
                if (runBlocking(Dispatchers.IO) { moods.getAllMoods() }.isNotEmpty()) break
                Thread.sleep(50); compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idle() }
            }
            tap("OK")
            compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("Check-in", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Check-in", substring = true).onFirst().performClick()
            tap("High energy")
            // a mood of the grid, tapped again until the grid (its moods read on IO) has come in and shows the mood's bar
            compose.waitUntil(60_000) {
                pass(500)
                tapAt(119f, 1313f)
                pass(500)
                compose.onAllNodesWithTag("moodBarButton").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodesWithTag("moodBarButton").onFirst().performClick()
            // two tags, and a custom one, added when its field loses focus (the next tap)
            tap("Working")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Gardening")
            tap("Family")
            tap("Next")
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInNote").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithTag("checkInNote").onFirst().performTextInput("Long day at work")
            compose.onAllNodesWithTag("checkInJournalNext").onFirst().performClick()
            compose.waitUntil(60_000) { compose.onAllNodesWithText("How was your day?").fetchSemanticsNodes().isNotEmpty() }
            tapAt(616f, 2558f)
            // home again, its feed holding the new check-in
            compose.waitUntil(60_000) { compose.onAllNodesWithText("Today (1)").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInFeedItem").fetchSemanticsNodes().isNotEmpty() }
            val saved = runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getLatestCheckIn() }.single()
            assertEquals("Long day at work", saved.checkIn.comment)
            assertEquals(setOf("Working", "Gardening", "Family"), saved.selectedTags.map { it.name }.toSet())
        }
    }
}
