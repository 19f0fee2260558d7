package org.lanmenia.telviren.tools

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.InjectedApplication
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioTrack
import java.util.concurrent.atomic.AtomicLong

/** The tools tab walked by taps from the app's start (MainActivity, onboarded): its screens and view models as the app makes them. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ToolsTabWalkTest {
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

    private fun tapDescribed(text: String) {
        compose.onAllNodesWithContentDescription(text).onFirst().performClick()
        repeat(10) { pass() }
    }

    /** Opens the toolbox's Best self collection from home (a tap while the list still settles can be lost: tapped again). */
    private fun openBestSelf(tool: String) {
        tap("Tools")
        if (shown("Add tools")) tap("Add tools")
        tap("Best self")
        val until = System.currentTimeMillis() + 60_000
        while (!shown(tool) && System.currentTimeMillis() < until) { repeat(100) { pass() }; if (!shown(tool)) tap("Best self") }
    }

    private fun back(scenario: ActivityScenario<MainActivity>) {
        compose.runOnUiThread { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
        repeat(30) { pass() }
    }

    /** Burn the Negative's Continue opens the statements; with none written its Continue is refused; two
     *  burns, each a story named and saved, are stored and listed in the toolbox; a burn's page burns it, and once the
     *  fire has burned out its review offers to rename and delete it. */
    @Test(timeout = 300_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun twoBurnsWrittenFromTheToolboxAreSaved() {
        AppStartTest.markOnboarded()
        val component = ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent
        val dao = component.customBookmarkToolDaoProvider.get()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            openBestSelf("Burn the Negative")
            for ((story, name) in listOf("nobody likes me" to "Monday thoughts", "I always fail" to "Exam worries")) {
                tap("Burn the Negative")
                tap("Continue")
                see("About other people")
                assertTrue(texts().toString(), shown("About myself") && shown("About the future") && shown("About work or school"))
                tap("Continue")
                assertTrue(texts().toString(), shown("About myself") && !shown("What are you looking to let go of?"))
                // the statements' own Continue goes on: the pager draws no Next of its own over them
                val noNext = System.currentTimeMillis() + 60_000
                while (shown("Next") && System.currentTimeMillis() < noNext) pass()
                assertFalse(texts().toString(), shown("Next"))
                // the story under the lead-in (its row, or its edit icon) opens the field
                compose.onAllNodes(hasClickAction() and hasText("")).onFirst().performClick()
                repeat(10) { pass() }
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(story)
                pass()
                tap("Continue")
                see("What are you looking to let go of?")
                repeat(20) { pass() }
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(name)
                tap("Save")
                val until = System.currentTimeMillis() + 60_000
                while (runBlocking { dao.observeAll().first() }.none { it.displayName == name } && System.currentTimeMillis() < until) { Thread.sleep(20); pass() }
                val id = runBlocking { dao.observeAll().first() }.first { it.displayName == name }.toolId
                val saved = runBlocking { component.cyvaToDataSourceProvider.get().getToolDetailAsync(id) }
                assertTrue(saved.toString(), saved!!.statements.contains(story))
                // the naming page returns to the statements, emptied for a new burn; back leaves them and the intro for the collection
                see("About myself")
                assertTrue(texts().toString(), !shown(story))
                back(scenario)
                back(scenario)
                see("Grateful Moments")
            }
            back(scenario)
            see("Your tools")
            assertTrue(texts().toString(), shown("Monday thoughts") && shown("Exam worries"))
            // each card's name wraps between its words, none broken inside a word
            for (name in listOf("Monday thoughts", "Exam worries")) {
                val layouts = mutableListOf<TextLayoutResult>()
                compose.onAllNodesWithText(name, useUnmergedTree = true).onFirst().fetchSemanticsNode()
                    .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
                val layout = layouts.first()
                for (line in 1 until layout.lineCount) assertTrue("$name broken at line $line",
                    name[layout.getLineStart(line) - 1].isWhitespace())
            }
            // the burn's page holds its story
            tap("Monday thoughts")
            see("nobody likes me")
            // the burn button (at the foot) sets the card on fire; the fire (an animated image: it moves on as the window is
            // drawn, as a phone draws its frames, here as PixelCopy draws them) ends and gives way to the review
            tapAt(616f, 2488f)
            lateinit var frame: Bitmap
            scenario.onActivity { frame = Bitmap.createBitmap(it.window.decorView.width, it.window.decorView.height, Bitmap.Config.ARGB_8888) }
            val burnt = System.currentTimeMillis() + 60_000
            while (!shown("Update") && System.currentTimeMillis() < burnt) {
                scenario.onActivity { PixelCopy.request(it.window, frame, {}, Handler(Looper.getMainLooper())) }
                pass()
            }
            see("Update")
            assertTrue(texts().toString(), shown("Well done!") && shown("You have let go of this negative story."))
            tapAt(1136f, 95f)
            see("Edit")
            see("Delete")
            // its delete removes it and leaves its page for the toolbox, where the other burn opens on its own story
            tap("Delete")
            see("Delete this thought?")
            compose.onAllNodesWithText("Delete").onFirst().performClick()
            see("Your tools")
            assertFalse(texts().toString(), shown("Monday thoughts") || shown("Well done!"))
            tap("Exam worries")
            see("I always fail")
            assertFalse(texts().toString(), shown("Well done!"))
            assertTrue(runBlocking { dao.observeAll().first() }.none { it.displayName == "Monday thoughts" })
        }
    }

    /** Two best selfies made from the toolbox (a role picked from the suggestions or typed: none refused; three
     *  strengths; a picture from the gallery), each saved from its page; both listed in the toolbox; the second starts
     *  empty; a saved one's card opens its page, whose delete removes it and goes back to the toolbox. */
    @Test(timeout = 300_000)
    fun bestSelfieMadeFromTheToolboxIsSaved() {
        AppStartTest.markOnboarded()
        val picture = File(ApplicationProvider.getApplicationContext<InjectedApplication>().cacheDir, "me.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val component = ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent
        val dao = component.customBookmarkToolDaoProvider.get()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            openBestSelf("Best Selfie")
            for (role in listOf("friend", "Colleague")) {
                tap("Best Selfie")
                tap("Continue")
                see("What is your role?")
                if (role == "friend") {
                    // no role yet: Continue (the arrow) does not go on; a suggestion sets the role
                    tapDescribed("Continue")
                    assertTrue(texts().toString(), shown("What is your role?") && !shown("Pick three strengths you show at your best."))
                    compose.onAllNodesWithText(role).onFirst().performClick()
                } else {
                    // a new selfie starts empty (the collection clears the last one's draft): the role is typed
                    assertEquals("", compose.onAllNodes(hasSetTextAction()).onFirst().fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
                    compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(role)
                }
                pass()
                tapDescribed("Continue")
                // the strengths page offers strengths (not the roles again); three are needed to go on
                see("Pick three strengths you show at your best.")
                assertTrue(texts().toString(), shown("Kind") && !shown("Partner"))
                val strengths = if (role == "friend") listOf("Kind", "Brave", "Curious") else listOf("Honest", "Creative", "Patient")
                if (role == "friend") {
                    listOf("Kind", "Brave").forEach { tap(it) }
                    tapDescribed("Continue")
                    assertTrue(shown("Pick three strengths you show at your best.") && !shown("Take a selfie"))
                    tap("Curious")
                } else strengths.forEach { tap(it) }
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
                val until = System.currentTimeMillis() + 60_000
                while (runBlocking { dao.observeAll().first() }.none { it.role == role } && System.currentTimeMillis() < until) { Thread.sleep(20); pass() }
                val saved = runBlocking { dao.observeAll().first() }.first { it.role == role }
                assertEquals(strengths, saved.strengths)
                assertTrue(saved.image, saved.image.isNotEmpty())
                // saving opens the toolbox
                see("Your tools")
                if (role == "friend") openBestSelf("Best Selfie")
            }
            assertEquals(2, runBlocking { dao.observeAll().first() }.count { it.role == "friend" || it.role == "Colleague" })
            // the first selfie's card, captioned with its strengths, opens its page; its delete asks, removes it and goes back to the toolbox
            assertTrue(texts().toString(), shown("Kind · Brave · Curious") && !shown("[Kind"))
            tap("Kind")
            see("My best self")
            assertTrue(texts().toString(), shown("friend") && shown("Kind · Brave · Curious"))
            tapDescribed("Delete")
            see("Cancel")
            compose.onAllNodes(hasText("Delete") and hasClickAction()).onFirst().performClick()
            val until = System.currentTimeMillis() + 60_000
            while (runBlocking { dao.observeAll().first() }.any { it.role == "friend" } && System.currentTimeMillis() < until) { Thread.sleep(20); pass() }
            assertTrue(runBlocking { dao.observeAll().first() }.none { it.role == "friend" })
            see("Your tools")
            assertTrue(texts().toString(), !shown("My best self") && shown("Honest"))
        }
    }

    /** A breathing practice from the toolbox plays its minute (four breaths of 15 s) and ends with its rating;
     *  rated, it goes back to the breathing list, and back from there leaves for the toolbox (not the finished practice). */
    @Test(timeout = 300_000)
    fun breathingPracticeIsRatedAtItsEnd() {
        AppStartTest.markOnboarded()
        // the microseconds of sound the practice hands the device's audio output
        val played = AtomicLong()
        ShadowAudioTrack.addAudioDataListener { _, data, format -> played.addAndGet(data.size * 1_000_000L / (format.frameSizeInBytes * format.sampleRate)) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            tap("Tools")
            if (shown("Add tools")) tap("Add tools")
            tap("Breathe")
            val until = System.currentTimeMillis() + 60_000
            while (!shown("Box Breathing") && System.currentTimeMillis() < until) { repeat(100) { pass() }; if (!shown("Box Breathing")) tap("Breathe") }
            tap("Box Breathing")
            see("Start")
            tap("Start")
            // the host's audio output does not keep a phone's pace: the minute's end is waited for as long as it takes
            val end = System.currentTimeMillis() + 200_000
            while (!shown("How was Box Breathing?") && System.currentTimeMillis() < end) pass()
            see("How was Box Breathing?")
            assertTrue("${played.get() / 1_000_000.0} s played", played.get() >= 60_000_000)
            tap("Very helpful")
            repeat(30) { pass() }
            back(scenario)
            see("Your tools")
        }
    }

    /** The clickable node nearest the given place (px), e.g. a picture's tile in the edit strip or the page's delete icon. */
    private fun tapAt(x: Float, y: Float) {
        val nodes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val node = nodes.minBy { Math.hypot((it.boundsInRoot.center.x - x).toDouble(), (it.boundsInRoot.center.y - y).toDouble()) }
        compose.onAllNodes(hasClickAction())[nodes.indexOf(node)].performClick()
        repeat(10) { pass() }
    }

    /** From the toolbox, two moments made on the moments tool's start (two pictures picked, both captioned,
     *  then one), each named and saved; both show in the toolbox, and one is deleted from its page. */
    @Test(timeout = 300_000)
    fun gratefulMomentMadeFromTheToolboxIsSavedAndDeleted() {
        AppStartTest.markOnboarded()
        val dir = ApplicationProvider.getApplicationContext<InjectedApplication>().cacheDir
        val pictures = listOf("sea.png", "tea.png").map { name ->
            File(dir, name).apply { outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
        val dao = (ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent).customBookmarkToolDaoProvider.get()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            openBestSelf("Grateful Moments")
            for ((name, captions) in listOf("Sunday" to listOf("Sea at dawn", "Tea with Ana"), "Monday" to listOf("Rain"))) {
                tap("Grateful Moments")
                // the tool's intro; Continue opens the gallery for several pictures
                tap("Continue")
                scenario.onActivity { activity ->
                    val shadow = shadowOf(activity)
                    val request = shadow.nextStartedActivityForResult
                    assertEquals(MediaStore.ACTION_PICK_IMAGES, request.intent.action)
                    val picked = ClipData.newRawUri("", Uri.fromFile(pictures[0])).apply { if (captions.size > 1) addItem(ClipData.Item(Uri.fromFile(pictures[1]))) }
                    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
                }
                // the edit screen holds a moment a picture: a caption for each (the second picture's tile is left of the strip's Add)
                see("Write a caption…")
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(captions[0])
                pass()
                if (captions.size > 1) {
                    val add = compose.onAllNodesWithContentDescription("Add").onFirst().fetchSemanticsNode().boundsInRoot
                    tapAt(add.center.x - add.width * 1.3f, add.center.y)
                    see("Write a caption…")
                    compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(captions[1])
                    pass()
                }
                tapDescribed("Next")
                // the review: the moments; named, then saved
                see("Moments: ${captions.size}")
                assertTrue(texts().toString(), captions.all { shown(it) })
                tap("Change name")
                see("Change name")
                compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(name)
                tap("Save")
                see(name)
                tap("Save")
                val until = System.currentTimeMillis() + 60_000
                while (runBlocking { dao.observeAll().first() }.none { it.displayName == name } && System.currentTimeMillis() < until) { Thread.sleep(20); pass() }
                val saved = runBlocking { dao.observeAll().first() }.first { it.displayName == name }
                assertEquals(captions, saved.momentCaptions)
                assertEquals(pictures.take(captions.size).map { Uri.fromFile(it).toString() }, saved.momentMedia)
                // saving leaves the tool for the toolbox
                see("Your tools")
                assertTrue(texts().toString(), !shown("Write a caption…"))
                if (name == "Sunday") openBestSelf("Grateful Moments")
            }
            // the toolbox lists both moments; a moment's page deletes it
            assertTrue(texts().toString(), shown("Sunday") && shown("Monday"))
            tap("Sunday")
            see("Moments: 2")
            tapAt(10_000f, 0f)
            see("Do you want to delete this moment?")
            compose.onAllNodesWithText("Delete").onFirst().performClick()
            val until = System.currentTimeMillis() + 60_000
            while (runBlocking { dao.observeAll().first() }.any { it.displayName == "Sunday" } && System.currentTimeMillis() < until) { Thread.sleep(20); pass() }
            assertTrue(runBlocking { dao.observeAll().first() }.none { it.displayName == "Sunday" })
            // the sheet and the deleted moment's page close: the toolbox shows
            see("Your tools")
            assertTrue(texts().toString(), shown("Monday") && !shown("2 moments"))
        }
    }

    /** On the quotes' All page, the filter's menu writes a quote of one's own; shown on All, the same menu deletes it. */
    @Test(timeout = 300_000)
    fun ownQuoteWrittenAndDeletedFromAll() {
        AppStartTest.markOnboarded()
        // the catalogue's quotes are the ones the Firestore stand-in ships (firestore-content.json)
        val quotes = (ApplicationProvider.getApplicationContext<InjectedApplication>().generatedComponent() as AppComponent).quotesRepositoryProvider.get()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("OK")
            tap("Tools")
            tap("Add tools")
            tap("Quotes")
            val until = System.currentTimeMillis() + 60_000
            while (!shown("Telviren team") && System.currentTimeMillis() < until) { repeat(100) { pass() }; if (!shown("Telviren team")) tap("Quotes") }
            see("Telviren team")
            // All shows the catalogue's quotes: its menu (the filter button, top right) offers no Edit/Delete
            tapAt(10_000f, 0f)
            see("Add quote")
            assertTrue(texts().toString(), !shown("Delete quote"))
            tap("Add quote")
            see("Type your quote")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Be kind to yourself today.")
            tapDescribed("Next")
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Me")
            tapDescribed("Next")
            val added = System.currentTimeMillis() + 60_000
            while (runBlocking { quotes.getYourQuotesAsync() }.isEmpty() && System.currentTimeMillis() < added) { Thread.sleep(20); pass() }
            // back on the pager, still on All (the writing sheet leaves it in place), whose title says so: the newest
            // quote, one's own, shows first; its menu now offers Delete quote, which asks first
            repeat(30) { pass() }
            see("Be kind to yourself today.")
            assertTrue(texts().toString(), shown("All") && listOf("Your quotes", "Calm", "Courage").none { shown(it) })
            tapAt(10_000f, 0f)
            tap("Delete quote")
            see("This quote will be removed from your list.")
            compose.onAllNodesWithText("Delete").onFirst().performClick()
            val deleted = System.currentTimeMillis() + 60_000
            while (runBlocking { quotes.getYourQuotesAsync() }.isNotEmpty() && System.currentTimeMillis() < deleted) { Thread.sleep(20); pass() }
            assertTrue(runBlocking { quotes.getYourQuotesAsync() }.isEmpty())
            see("Telviren team")
        }
    }
}
