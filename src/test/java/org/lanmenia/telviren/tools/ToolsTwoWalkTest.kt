package org.lanmenia.telviren.tools

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.InjectedApplication
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tools part two walked by taps from the app's start (MainActivity, onboarded): its screens and view models as the app makes them. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ToolsTwoWalkTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun pass() {
        compose.mainClock.advanceTimeBy(50)
        compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        Thread.sleep(10)
        compose.waitForIdle()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun see(text: String) {
        var n = 0
        while (!shown(text) && n++ < 600) pass()
        assertTrue("not shown: $text; ${texts()}", shown(text))
    }

    private fun texts() = compose.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes()
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    private fun tap(text: String) {
        see(text)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        pass()
    }

    private fun tapDescribed(text: String) {
        compose.onAllNodesWithContentDescription(text).onFirst().performClick()
        repeat(10) { pass() }
    }

    /** 78 and 79: a best selfie made from the toolbox (role, three strengths, a picture from the gallery) is saved from its page. */
    @Test(timeout = 300_000)
    fun bestSelfieMadeFromTheToolboxIsSaved() {
        AppStartTest.markOnboarded()
        val picture = File(ApplicationProvider.getApplicationContext<InjectedApplication>().cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            tap("Tools")
            tap("Add tools")
            tap("Best self")
            // a tap while the list still settles can be lost on a loaded machine: tap again until the collection opens
            var tries = 0
            while (!shown("Best Selfie") && tries++ < 5) { repeat(100) { pass() }; if (!shown("Best Selfie")) tap("Best self") }
            tap("Best Selfie")
            tap("Continue")
            see("What is your role?")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Colleague")
            tapDescribed("Continue")
            // the strengths page offers strengths (not the roles again); three are needed to go on
            see("Pick the strengths you show at your best.")
            assertTrue(texts().toString(), shown("Kind") && !shown("Partner"))
            listOf("Kind", "Brave").forEach { tap(it) }
            tapDescribed("Continue")
            assertTrue(shown("Pick the strengths you show at your best.") && !shown("Take a selfie"))
            tap("Curious")
            tapDescribed("Continue")
            // the picture page: the camera and the gallery
            see("Take a selfie")
            tap("Choose from gallery")
            scenario.onActivity { activity ->
                val shadow = shadowOf(activity)
                val request = shadow.nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            }
            see("My best self")
            tap("Save")
            val component = ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent
            val dao = component.customBookmarkToolDaoProvider.get()
            var n = 0
            while (runBlocking { dao.observeAll().first() }.none { it.role == "Colleague" } && n++ < 200) { Thread.sleep(20); pass() }
            val saved = runBlocking { dao.observeAll().first() }.first { it.role == "Colleague" }
            assertEquals(listOf("Kind", "Brave", "Curious"), saved.strengths)
            assertTrue(saved.image, saved.image.isNotEmpty())
        }
    }
}
