package org.lanmenia.telviren.reflect

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.SemanticsMatcher
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.pressBack
import org.lanmenia.telviren.host.firebaseSignIn
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.annotation.Config
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.PixelCopy
import androidx.compose.ui.graphics.toArgb
import app.zalbenor.accentColor
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reflect and the week in review from the check-in tab, as the app starts (MainActivity, its graph and view model
 * factory). AI reflections on, signed out: a check-in card's Reflect asks to sign in;
 * the add-name screen refuses an empty name, then its Done goes back to where the sign-in was asked (the check-in
 * tab, not the friends home); Reflect then opens the AI conversation, whose Done makes the takeaways.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReflectFromHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The sign-in stand-in is a JVM singleton, which outlives a test: each test starts signed out. */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun waitFor(done: () -> Boolean) = try { compose.waitUntil(60_000) { done() } } catch (e: Throwable) {
        throw AssertionError("on the screen: " + compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) }, e)
    }
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Whether a player view on the screen shows its media's cover (the placeholder's picture, its one track sound). */
    private fun artworkShown(scenario: ActivityScenario<MainActivity>): Boolean {
        var shown = false
        fun find(v: View) { if (v.id == androidx.media3.ui.R.id.exo_artwork) shown = shown || v.isShown else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } }
        scenario.onActivity { find(it.window.decorView) }
        return shown
    }

    /** Taps the feed's first check-in card's Reflect action. */
    private fun reflectOnTheCard() {
        waitFor { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("More")))
            .performScrollToNode(hasText("Reflect")) }.isSuccess }
        compose.onAllNodesWithText("Reflect").onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test(timeout = 240_000)
    fun reflectSignInComesBackThenReflects() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking {
            settings.putBoolean(HAS_FINISHED_ONBOARDING, true).collect()
            settings.setAiSettings(AiSettings(isAIEnabled = true))
        }
        runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods()[2]
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = mood.id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("OK") }
            compose.onNodeWithText("OK").performClick()
            reflectOnTheCard()
            waitFor { shown("Sign in to use AI reflections") }
            compose.onNodeWithText("Sign in with Google").performClick()
            waitFor { shown("What should we call you?") }
            compose.onNodeWithText("Done").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput("Robin")
            compose.waitForIdle()
            compose.onNodeWithText("Done").assertIsEnabled().performClick()
            // back where the sign-in was asked: the check-in tab with its card (not the friends home)
            waitFor { !shown("What should we call you?") && compose.onAllNodesWithText("Good", substring = true).fetchSemanticsNodes().isNotEmpty() }
            waitFor { compose.onAllNodesWithText("Friend code", substring = true).fetchSemanticsNodes().isEmpty() }
            // signed in now: Reflect opens the conversation (the AI's question on the check-in); Done makes the takeaways
            reflectOnTheCard()
            waitFor { shown("Go deeper") && compose.onAllNodesWithText("Deadline tomorrow", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // Done waits for a reply: Go deeper sends the one typed, and the AI asks on
            compose.onNodeWithText("Done").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput("I fear I will not finish")
            // (the label half of the button: its centre holds the lightbulb, which fills in a starter instead)
            compose.onNodeWithText("Go deeper").performSemanticsAction(SemanticsActions.OnClick)
            waitFor { compose.onNodeWithText("Done").fetchSemanticsNode().config.getOrNull(SemanticsProperties.Disabled) == null }
            // the reply sent leaves the field, under the AI's next question (Done would store it a second time)
            fun replyField() = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().singleOrNull()?.config?.getOrNull(SemanticsProperties.EditableText)?.text
            waitFor { replyField() != null }
            assertEquals("", replyField())
            // the top bar's settings button (the topmost, then leftmost, button with no text) -> Feedback -> the
            // form: a reason, a text, the check-in included; Submit stores it (ai_feedback) and returns to the conversation
            fun textless(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) == null && n.children.all { textless(it) }
            compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { all(it) }
                .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && textless(it) }
                .minWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
                .let { b -> compose.onNode(SemanticsMatcher("settings") { it.id == b.id }).performClick() }
            waitFor { shown("Feedback") }
            compose.onNodeWithText("Feedback").performClick()
            waitFor { shown("What could be better?") }
            compose.onNodeWithText("Inaccurate").performClick()
            // (the sheet's field comes after the conversation's reply field, which stays beneath it)
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("It missed my point")
            compose.onNodeWithText("Include my reflection", substring = true).performClick()
            compose.onNodeWithText("Submit").performScrollTo().performClick()
            waitFor { !shown("What could be better?") && shown("Go deeper") }
            val feedback = FirebaseFirestore.getInstance().collection("ai_feedback").get().result.documents.single()
            assertEquals(listOf("inaccurate", "It missed my point"), listOf(feedback.getString("rating"), feedback.getString("description")))
            assertEquals("Deadline tomorrow", (feedback.get("checkInData") as Map<*, *>)["note"])
            compose.onNodeWithText("Done").performClick()
            waitFor { shown("Show your feelings") }
        }
    }

    /**
     * From the feed: with AI reflections off, a check-in card's Reflect opens the AI promo; Continue shows the
     * terms, whose "Don't enable" stores the refusal and leaves; the next Reflect opens on the terms, whose Enable
     * turns the AI on; Reflect then leads to the AI reflection (its sign-in, as in the test above).
     */
    @Test(timeout = 240_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured with the real fonts, as the screen draws it
    fun reflectTermsDeclineThenEnable() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking { settings.putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods()[2]
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = mood.id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("OK") }
            compose.onNodeWithText("OK").performClick()
            reflectOnTheCard()
            waitFor { shown("Continue") }
            // the crisis line (one line, not wrapped) shows whole, its "here" link in it
            val crisis = compose.onAllNodesWithText("988", substring = true, useUnmergedTree = true).onFirst().fetchSemanticsNode()
            val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { crisis.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
            assertTrue(layouts[0].layoutInput.text.text, layouts[0].multiParagraph.maxIntrinsicWidth <= layouts[0].size.width &&
                crisis.boundsInRoot.right <= compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().size.width)
            // the promo's video (cdn.example's placeholder) shows its cover where the picture would be
            waitFor {
                compose.mainClock.advanceTimeBy(100)
                compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                artworkShown(it)
            }
            compose.onNodeWithText("Continue").performClick()
            waitFor { shown("Don't enable") }
            compose.onNodeWithText("Don't enable").performClick()
            // (the screens are waited for first: they run the main looper, on which the settings are saved)
            waitFor { !shown("Don't enable") }
            assertEquals(1, runBlocking { settings.aiSettings.first().rejectEnableCount })
            reflectOnTheCard()
            waitFor { shown("Enable") }
            compose.onNodeWithText("Enable").performClick()
            waitFor { !shown("Don't enable") }
            waitFor { runBlocking { settings.aiSettings.first().isAIEnabled } }
            // AI on now: Reflect goes on to the AI reflection (signed out: its sign-in first)
            reflectOnTheCard()
            waitFor { shown("Sign in to use AI reflections") }
        }
    }

    /**
     * From the feed: a past week's review card, with AI reflections off, opens the AI features intro;
     * declined twice (the count is stored), the card opens the plain week in review, which counts that week's
     * check-ins and names its feelings; Finish review returns to the feed, whose pills open the unique feelings and the
     * day streak.
     */
    @Test(timeout = 240_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun weekCardOpensTheIntroThenTheWeekInReview() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking { settings.putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        // three check-ins in last week (Tuesday to Thursday, at noon)
        val tuesday = LocalDate.now().minusWeeks(1).with(DayOfWeek.TUESDAY)
        val moods = runBlocking(Dispatchers.IO) { component.moodRepositoryProvider.get().getAllMoods() }
        runBlocking(Dispatchers.IO) {
            for (d in 0L..2L) component.checkInRepositoryProvider.get().saveCheckIn(
                CheckIn(moodId = moods[d.toInt() + 1].id, createdAt = tuesday.plusDays(d).atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime()),
                null, emptyList(), 0, 0, 0)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("OK") }
            compose.onNodeWithText("OK").performClick()
            fun openWeekCard() {
                waitFor { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("More")))
                    .performScrollToNode(hasText("Following your check-in")) }.isSuccess }
                // a finger's tap: the card's video lies under its texts
                compose.onAllNodes(hasText("Following your check-in")).onFirst().performClick()
            }
            for (declined in 1..2) {
                openWeekCard()
                waitFor { shown("Your week in review") }
                // the first commit's intro puts the refusal on its first button, "No thanks"
                compose.onNodeWithText("No thanks").performClick()
                waitFor { !shown("Your week in review") }
                waitFor { runBlocking { settings.aiSettings.first().rejectEnableCount } == declined }
            }
            openWeekCard()
            waitFor { shown("You checked in 3 times this week") }
            // the common feelings step (its sentence scrolled to the top, from the review's end) names each feeling in
            // its category's colour left of its icon, from a quarter to 45% of the width, once its curtain has cleared
            // (its phases move on with the frame clock and the looper's clock): the window as PixelCopy draws it
            compose.onNodeWithText("Finish review").performScrollTo()
            compose.onNodeWithText("You felt several moods", substring = true).performScrollTo()
            val nameColors = (1..3).map { moods[it].moodCategory.accentColor().toArgb() }.toSet()
            lateinit var frame: Bitmap
            it.onActivity { a -> frame = Bitmap.createBitmap(a.window.decorView.width, a.window.decorView.height, Bitmap.Config.ARGB_8888) }
            val px = IntArray(frame.width * frame.height)
            waitFor {
                compose.mainClock.advanceTimeBy(100)
                compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                it.onActivity { a -> PixelCopy.request(a.window, frame, {}, Handler(Looper.getMainLooper())) }
                frame.getPixels(px, 0, frame.width, 0, 0, frame.width, frame.height)
                px.indices.count { i -> i % frame.width in frame.width / 4 until frame.width * 45 / 100 && px[i] in nameColors } > 200
            }
            // the review scrolls: its button ends it
            compose.onNodeWithText("Finish review").performScrollTo().performClick()
            waitFor { compose.onAllNodes(hasText("Following your check-in")).fetchSemanticsNodes().isNotEmpty() }
            // the feed's pills: the week's three feelings, then the streak of days
            compose.onNodeWithText("Unique feelings (3)").performClick()
            waitFor { shown("Your unique feelings") && shown("3") }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("Today (", substring = true).performClick()
            waitFor { shown("Your streak") }
        }
    }

    /**
     * From the feed: with AI reflections on and signed in, a past week's review card opens the AI weekly
     * review of that week, whose insight pages (tapped on from the week's dates) show the
     * insights the AI gave on the week's check-ins; Back returns to the feed, and from the review's link it leaves the app.
     */
    @Test(timeout = 240_000)
    fun weekCardOpensTheAiWeeklyReview() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        runBlocking {
            settings.putBoolean(HAS_FINISHED_ONBOARDING, true).collect()
            settings.setAiSettings(AiSettings(isAIEnabled = true))
        }
        val tuesday = LocalDate.now().minusWeeks(1).with(DayOfWeek.TUESDAY)
        runBlocking(Dispatchers.IO) {
            val moods = component.moodRepositoryProvider.get().getAllMoods()
            for (d in 0L..2L) component.checkInRepositoryProvider.get().saveCheckIn(
                CheckIn(moodId = moods[d.toInt() + 1].id, comment = "Note $d", createdAt = tuesday.plusDays(d).atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime()),
                null, emptyList(), 0, 0, 0)
        }
        // signed in before the start (signed out, the card opens the sign-in that Reflect's test above walks)
        firebaseSignIn("review-user", "Robin")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("OK") }
            compose.onNodeWithText("OK").performClick()
            waitFor { runCatching { compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Following your check-in")))
                .performScrollToNode(hasText("Following your check-in")) }.isSuccess }
            compose.onAllNodes(hasText("Following your check-in")).onFirst().performClick()
            val monday = tuesday.with(DayOfWeek.MONDAY).format(java.time.format.DateTimeFormatter.ofPattern("MMM \nd"))
            waitFor { shown(monday) }
            // a tap on the week's page goes on to the first insight: its title, text and its check-in's note
            compose.onNodeWithText(monday).performClick()
            // (under MainActivity the review's video player is built as on a phone; the pages' texts show all the same)
            waitFor { shown("Note 0") && compose.onAllNodesWithText("You felt", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // Back returns to the feed; the same review opened from its link (the weekly notification's) is alone on
            // the stack, and Back leaves the app
            it.onActivity { a -> pressBack(a) }
            waitFor { compose.onAllNodes(hasText("Following your check-in")).fetchSemanticsNodes().isNotEmpty() }
            val link = Uri.parse("app://moodjournal.example/ai/gallaLia/" + tuesday.with(DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
            it.onActivity { a -> ComponentActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }(a, Intent(Intent.ACTION_VIEW, link)) }
            waitFor { shown(monday) }
            lateinit var activity: MainActivity
            it.onActivity { a -> activity = a; pressBack(a) }
            waitFor { activity.isFinishing }
        }
    }
}
