package org.lanmenia.telviren.tools

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.converter.JourneyItem
import app.di2.AppComponent
import app.di2.InjectedApplication
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.enterTouchMode
import org.lanmenia.telviren.host.waitFor
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the app's start (MainActivity, onboarded): the new step's sheet, the step's page, the journey map
 *  from the feed's step card, and the Emotions 101 certificate once step 10 is done. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class JourneyAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val component get() = ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent

    private fun pass(ms: Long = 50) {
        compose.mainClock.advanceTimeBy(ms)
        repeat((ms / 50).toInt()) {
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(10)
        }
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun see(text: String) {
        var n = 0
        val until = System.currentTimeMillis() + 60_000
        while (!shown(text) && (n++ < 600 || System.currentTimeMillis() < until)) pass()
        assertTrue("not shown: $text", shown(text))
    }

    /** A finger's tap on the first node showing [text]; [scroll] first brings it into view (the feed's lower cards). */
    private fun tap(text: String, scroll: Boolean = false) {
        see(text)
        compose.runOnUiThread { enterTouchMode() }
        compose.onAllNodesWithText(text, substring = true).onFirst().apply { if (scroll) performScrollTo() }.performClick()
        pass(500)
    }

    private fun back() {
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        pass(500)
    }

    /** Waits for [text]; the start's privacy policy sheet, when it comes first, is accepted (OK). */
    private fun seePast(text: String) {
        var n = 0
        val until = System.currentTimeMillis() + 60_000
        while (!shown(text) && (n++ < 600 || System.currentTimeMillis() < until)) if (shown("Privacy policy")) tap("OK") else pass()
        see(text)
    }

    /** Waits until step [step]'s sheet has been handed to the screen (stored as shown), so that the start's privacy sheet
     *  is not accepted while the step's sheet is still on its way (a finger is not that fast). */
    private fun sheetSent(step: Long) {
        compose.waitFor { pass(); !runBlocking(Dispatchers.IO) { component.userJourneyStepDaoProvider.get().getAllJourneys() }.first { it.step == step }.displayModal }
        pass(500)
    }

    private lateinit var activity: MainActivity

    /** The pixels of the feed's top bar (the window as PixelCopy draws it), in its buttons' rows outside its texts, that
     *  differ from the bar's colour at its left edge: what of the scrolled feed shows through the bar. */
    private fun feedThroughBar(): Int {
        val frame = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { PixelCopy.request(activity.window, frame, {}, Handler(Looper.getMainLooper())) }
        val bar = compose.onNodeWithTag("checkInSettings").fetchSemanticsNode().boundsInWindow
        val texts = listOf("Check in", "AI reflections", "Settings").flatMap { t -> compose.onAllNodesWithText(t).fetchSemanticsNodes().map { it.boundsInWindow } }
        return (bar.top.toInt() until bar.bottom.toInt()).sumOf { y ->
            (0 until frame.width).count { x -> texts.none { it.contains(Offset(x.toFloat(), y.toFloat())) } && frame.getPixel(x, y) != frame.getPixel(0, y) }
        }
    }

    /** The lowest contrast of [text]'s colour with what the window (as PixelCopy draws it) shows behind it, along the top
     *  and bottom rows of its line box, where no glyph lies. */
    private fun contrastBehind(text: String): Double {
        val frame = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { PixelCopy.request(activity.window, frame, {}, Handler(Looper.getMainLooper())) }
        val node = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode()
        val color = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first().layoutInput.style.color.toArgb()
        val b = node.boundsInWindow
        return listOf(b.top.toInt() + 1, b.bottom.toInt() - 2).minOf { y -> (b.left.toInt() until b.right.toInt()).minOf { x -> ColorUtils.calculateContrast(color, frame.getPixel(x, y)) } }
    }

    /** Whether a player view on the screen shows its media's cover (the placeholder's picture, its one track sound). */
    private fun artworkShown(): Boolean {
        var shown = false
        fun find(v: View) { if (v.id == androidx.media3.ui.R.id.exo_artwork) shown = shown || v.isShown else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } }
        compose.runOnUiThread { find(activity.window.decorView) }
        return shown
    }

    /** Steps 1 to [done] watched ([done] days ago onwards), the steps up to [pending] (at least step 1) unlocked; only
     *  [pending]'s sheet is to be shown. */
    private fun journey(done: Int, pending: Int) = runBlocking(Dispatchers.IO) {
        val dao = component.userJourneyStepDaoProvider.get()
        val now = OffsetDateTime.now()
        // the database outlives a test of the class: the other test's steps go first
        dao.deleteAllSteps()
        for (i in 1..maxOf(done, pending, 1)) {
            val at = if (i <= done) now.minusDays((done - i + 1).toLong()) else UserJourneyStep.unsetDate
            dao.insert(UserJourneyStep(step = i.toLong(), completedAt = at, watchedAt = at.takeIf { i <= done }, displayModal = i == pending, metadata = JourneyItem.entries[i - 1]))
        }
    }

    private fun start(body: () -> Unit) {
        AppStartTest.markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity = it }
            // the splash seeds the moods table in the background: it is given the real time that takes
            val seeded = System.currentTimeMillis() + 60_000
            while (runBlocking(Dispatchers.IO) { component.moodDaoProvider.get().getAll() }.isEmpty() && System.currentTimeMillis() < seeded) {
                Thread.sleep(50); compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idle() }
            }
            body()
        }
    }

    /** From a new journey: Tools > Add tools > Learn opens the first chapter's landing page (its title and
     *  description); Play video plays the chapter's video (the journey host's placeholder, read through the hosts'
     *  stand-in) to its end, which completes step 1 and asks for a rating. */
    @Test(timeout = 300_000)
    fun firstChapterFromLearnPlaysToItsEndAndCompletesTheStep() {
        journey(done = 0, pending = 0)
        start {
            seePast("Tools")
            tap("Tools")
            // the first-time intro's clip shows its cover where the picture would be, under Add tools
            see("Add tools")
            compose.waitFor { pass(); artworkShown() }
            tap("Add tools")
            // the intro (Add tools, over the tools) takes the taps until it leaves, once its dismissal is stored
            compose.waitFor { pass(); !shown("Add tools") }
            tap("Learn")
            // More resources opens the help page; a lesson's Give feedback its rating
            tap("More resources"); see("Frequently asked questions"); back()
            tap("Why feelings matter")
            see("Feelings carry information. Learn what they tell you about your day.")
            tap("Give feedback"); see("Very helpful"); back(); see("Give feedback")
            compose.runOnUiThread { enterTouchMode() }
            compose.onAllNodesWithContentDescription("Play video").onFirst().performClick()
            see("Very helpful")
            compose.waitFor { runBlocking(Dispatchers.IO) { component.userJourneyStepDaoProvider.get().getAllJourneys() }.first { it.step == 1L }.isComplete }
            // the rating is stored in the ratings' collection (the device's network reaches the internet)
            tap("Very helpful")
            compose.waitFor { pass(); FirebaseFirestore.getInstance().collection("tools_ratings").get().result.documents.any { it.getString("toolName").equals("Why feelings matter", ignoreCase = true) } }
        }
    }

    /** Step 3 reached (two watched): its sheet's Start opens the chapter video, back shows the step's page; the feed's
     *  step card opens the map, where a locked step does nothing and an open one shows its page, whose row opens another. */
    @Test(timeout = 300_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun newStepSheetStepPageAndMapFromHome() {
        journey(done = 2, pending = 3)
        start {
            sheetSent(3)
            seePast("Step 3")
            tap("Start")
            // the chapter video: a player view only (no Compose text); back leaves it for the step's page
            assertFalse(shown("Step 3"))
            back()
            see("Energy and pleasantness")
            assertTrue(shown("Every feeling has a level of energy and a level of pleasantness.") && shown("Watched"))
            back()
            // the feed's card of step 2 (the first commit's feed shows its title and number)
            seePast("Naming your feelings")
            // the feed scrolled (as a finger drags it) until its pills lie under the top bar: the bar hides them
            val feed = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("More")))
            feed.performScrollToNode(hasText("Unique feelings (", substring = true))
            val pills = compose.onAllNodesWithText("Unique feelings (", substring = true).onFirst().fetchSemanticsNode().boundsInWindow
            val bar = compose.onNodeWithTag("checkInSettings").fetchSemanticsNode().boundsInWindow
            feed.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, pills.top - bar.top) }
            pass(500)
            assertEquals(0, feedThroughBar())
            tap("Naming your feelings", scroll = true)
            see("Your journey")
            assertTrue(shown("4. Noticing patterns") && shown("1 days left") && shown("10. Looking back"))
            // a locked step (4: one step away) does not open
            tap("4. Noticing patterns")
            assertTrue(shown("Your journey"))
            tap("2. Naming your feelings")
            see("Finding the right word for a feeling makes it easier to handle.")
            // the page's row of steps: step 1's card opens step 1
            tap("Step 1")
            see("Why feelings matter")
            // the sheet was shown once: step 3 no longer waits for it
            compose.waitFor { !runBlocking(Dispatchers.IO) { component.userJourneyStepDaoProvider.get().getAllJourneys() }.first { it.step == 3L }.displayModal }
        }
    }

    /** An education due with a step's sheet (the health one, after two check-ins) waits for the sheet: after its
     *  Start, the chapter and the step's page, it shows on home. */
    @Test(timeout = 300_000)
    fun anEducationDueWithAStepsSheetShowsOnHomeAfterIt() {
        journey(done = 2, pending = 0)
        start { see("Privacy policy"); tap("OK") }
        journey(done = 2, pending = 3)
        runBlocking { AppComponent.getSettingsHelper(component).setCheckInInfo(CheckInInfo(2, false)) }
        start {
            sheetSent(3)
            tap("Start")
            back()
            see("Energy and pleasantness")
            back()
            see("Connect your health")
        }
    }

    /** From step 10's video: watched to its end, the step's sheet does not come over the player (nor the certificate
     *  when it closes); back on the step's page nothing covers it, and home shows the sheet, whose Close opens the
     *  certificate. */
    @Test(timeout = 300_000)
    fun lastStepsSheetWaitsForHomeAfterItsVideo() {
        journey(done = 9, pending = 10)
        start {
            sheetSent(10)
            seePast("Step 10")
            tap("Start")
            compose.waitFor { runBlocking(Dispatchers.IO) { component.userJourneyStepDaoProvider.get().getAllJourneys() }.first { it.step == 10L }.isComplete }
            back()
            see("See how far you have come and what you learned on the way.")
            assertFalse(shown("Close") || shown("You finished the basics of understanding your emotions."))
            back()
            see("Close")
            assertTrue(shown("Step 10") && shown("Analyze"))
            tap("Close")
            see("You finished the basics of understanding your emotions.")
        }
    }

    /** Step 10's chapter already watched when its sheet shows: closing the sheet unlocks Emotions 101 and opens the
     *  certificate (its stages: what was finished, then the certificate with the day, readable on its art); it leaves by itself. */
    @Test(timeout = 300_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun certificateOpensWhenTheLastStepsSheetCloses() {
        journey(done = 10, pending = 10)
        start {
            sheetSent(10)
            seePast("Step 10")
            tap("Close")
            see("You finished the basics of understanding your emotions.")
            val stored = runBlocking(Dispatchers.IO) { component.journeyRepositoryProvider.get().getAllJourneys() }
            assertEquals(11L, stored.single { it.metadata == JourneyItem.EMOTIONS_101 }.step)
            see("Certificate")
            see(LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault())))
            see("Share")
            val day = LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.getDefault()))
            assertTrue(listOf("Certificate", day).all { contrastBehind(it) >= 4.5 })
            var n = 0
            val until = System.currentTimeMillis() + 60_000
            while (shown("Certificate") && (n++ < 100 || System.currentTimeMillis() < until)) pass(200)
            assertFalse(shown("Certificate"))
            see("Emotions 101")
        }
    }
}
