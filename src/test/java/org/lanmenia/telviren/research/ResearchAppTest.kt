package org.lanmenia.telviren.research

import app.wellbeing.WellbeingMetric
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The research study from the app's start (Settings, Research): join, the demographic survey with
 * its postal code, Continue refused while the code is empty, the thank-you screen, then leave.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ResearchAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @After
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun texts(): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { all(it) }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("$what not reached; on the screen: ${texts()}", System.currentTimeMillis() < until)
            compose.mainClock.advanceTimeBy(200)
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            Thread.sleep(20)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        waitUntil("'$text'") { shown(text) }
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /** Whether a player view on the screen shows its media's cover (the placeholder's picture, its one track sound). */
    private fun artworkShown(scenario: ActivityScenario<MainActivity>): Boolean {
        var shown = false
        fun find(v: View) { if (v.id == androidx.media3.ui.R.id.exo_artwork) shown = shown || v.isShown else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } }
        scenario.onActivity { find(it.window.decorView) }
        return shown
    }

    /** Home (its moods table filled, as the splash does), past the privacy notice, then Settings. */
    private fun openSettings() {
        runBlocking { (app.generatedComponent() as AppComponent).moodRepositoryProvider.get().getAllMoods() }
        waitUntil("home") { shown("Settings") }
        tap("Settings")
    }

    @Test(timeout = 240_000)
    fun joinAnswerTheSurveyAndLeave() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        // the study is open to this user (remote config)
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("is_premium" to true))
        val until = System.currentTimeMillis() + 60_000
        while (!defaults.isComplete && System.currentTimeMillis() < until) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        // the demographic survey as the Firestore stand-in ships it (firestore-content.json)
        val surveys = FirebaseFirestore.getInstance().collection("surveys")
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            tap("Research")
            tap("Join the study")
            tap("Done") // the demographic intro
            tap("30 to 49")
            tap("Working")
            waitUntil("the postal code question") { shown("What is your postal code?") }
            // its location button (the one button with no text or description) asks for the location; refused, a
            // dialog says what the location is for
            val locate = compose.onAllNodes(androidx.compose.ui.test.hasClickAction()).fetchSemanticsNodes().single { n ->
                n.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Button &&
                    n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            compose.onNode(androidx.compose.ui.test.SemanticsMatcher("location") { n -> n.id == locate.id }).performClick()
            it.onActivity { a -> shadowOf(a).lastRequestedPermission.let { r -> a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED)) } }
            waitUntil("the refusal") { shown("To fill in your postal code, allow location access in settings.") }
            tap("Cancel")
            // Continue does nothing while no code is typed
            tap("Continue")
            compose.mainClock.advanceTimeBy(1000)
            assertTrue(shown("What is your postal code?"))
            tap("1"); tap("0"); tap("1"); tap("1"); tap("5")
            waitUntil("the typed code") { shown("10115") }
            tap("Continue")
            waitUntil("the thank-you screen") { shown("Thank you for completing the survey!") }
            // its text, in the background's colour, lies over the thank-you video's cover (example.org's placeholder)
            waitUntil("the thank-you video's cover") { artworkShown(it) }
            val answers = runBlocking { surveys.document("demographic").collection("answers").get().await() }.documents
            assertEquals(1, answers.size)
            assertEquals(1L, (answers[0].get("version") as Number).toLong())
            @Suppress("UNCHECKED_CAST")
            val zip = (answers[0].get("answers") as Map<String, Map<String, Any?>>).getValue("postal_code")["answers"] as List<Map<String, Any?>>
            assertEquals("10115", zip.single()["text"])
            tap("Back to home")
            waitUntil("home") { texts().any { t -> t.startsWith("Today (") } }

            // the survey sent, the user takes part (the research check-in sync on): the hub offers to leave; leaving turns it off
            val settings = AppComponent.getSettingsHelper(app.generatedComponent() as AppComponent)
            waitUntil("the sync on") { runBlocking { settings.getSettingsSnapshot().first() } }
            tap("Settings")
            tap("Research")
            tap("Leave study")
            waitUntil("the sync off") { !runBlocking { settings.getSettingsSnapshot().first() } }
            waitUntil("the leave action gone") { !shown("Leave study") }
        }
    }

    @Test(timeout = 240_000)
    fun wellbeingSurveyIsAnsweredAndStored() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        val surveys = (app.generatedComponent() as AppComponent).wellbeingRepositoryProvider.get()
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            // the survey is offered once switched on (developer options)
            tap("Developer options")
            waitUntil("the survey switch") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            // the switch shows the stored flag: on once it is stored
            waitUntil("the survey switch on") { compose.onAllNodes(isToggleable() and isOn()).fetchSemanticsNodes().isNotEmpty() }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            tap("Research")
            tap("Take the survey")
            tap("Next") // the intro
            val choices = listOf("Not at all", "A little", "Somewhat", "Very often")
            val end = "Thank you for completing the survey!"
            var answered = 0
            while (true) {
                waitUntil("a question or the end") { shown(choices[0]) || shown(end) }
                if (shown(end)) break
                // each answer turns to the next mood's page (the last one ends the survey); answered as a connected
                // person: the lonely, isolated and alienated moods not at all, the others very often
                val page = texts()
                val lonely = listOf("lonely", "isolated", "alienated").any { m -> page.any { it.contains(" $m ") } }
                compose.onAllNodesWithText(if (lonely) choices[0] else choices[3]).onFirst().performClick()
                answered++
                waitUntil("the next page") { texts() != page }
                compose.mainClock.advanceTimeBy(1000)
                assertTrue(answered < 80)
            }
            tap("Back to home")
            waitUntil("home") { texts().any { t -> t.startsWith("Today (") } }
            waitUntil("the survey stored") { runBlocking { surveys.getAllSurveysFlow().first() }.isNotEmpty() }
            val stored = runBlocking { surveys.getAllSurveysFlow().first() }.single()
            println("wellbeing pages answered: $answered")
            assertEquals(answered, stored.scores.size)
            // the Research study's Inclusion score: the reversed moods count as their opposite answer (3.0 at most)
            assertEquals(3f, stored.averageScoreByMetric.getValue(WellbeingMetric.INCLUSION))
            assertEquals(choices[1], app.getString(org.lanmenia.telviren.R.string.wellbeing_frequency_a_little))
        }
    }
}
