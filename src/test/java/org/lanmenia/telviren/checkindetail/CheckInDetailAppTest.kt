package org.lanmenia.telviren.checkindetail

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.lanmenia.telviren.host.ScreenDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.PagesInWebViews
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.pressBack
import org.lanmenia.telviren.screens.main.MainActivity
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import kotlinx.coroutines.flow.collect
import org.junit.After
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.graphics.ColorUtils
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start: a saved check-in in the home feed opens the check-in detail (pager + page: its
 * moods, note, tags, ...); a tap on the note opens the note editor.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [PagesInWebViews::class])
class CheckInDetailAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test(timeout = 120_000)
    fun feedCheckInOpensItsDetailPageAndTheNoteEditor() {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        // a later run: onboarding finished (as FendaNoViewModel.onFinishClick stores it)
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        val (mood, id) = runBlocking(Dispatchers.IO) {
            val moods = component.moodRepositoryProvider.get().getAllMoods()
            moods[4] to component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = moods[4].id, comment = "a note to look at"), null, emptyList(), 0, 0, 0)!!.id
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // the feed's header: the greeting of the time of day over today's mood ring and the new check-in button
            waitFor { compose.onAllNodes(greeting).fetchSemanticsNodes().isNotEmpty() }
            acceptPrivacy()
            // the card stands below the header: scroll the feed to it, as a user would; the first commit's card
            // (showCheckInDetail) tells the feeling ("You felt" and the mood) with its quick actions
            waitFor { runCatching { feed().performScrollToNode(hasText("You felt")) }.isSuccess }
            val card = compose.onAllNodesWithText("You felt").onFirst()
            card.assert(hasText("You felt") and hasText(mood.name) and hasAnyDescendant(hasText("Tools")))
            // scrolled in at the list's bottom edge, where the tab bar covers the card's lower part: its click action
            card.performSemanticsAction(SemanticsActions.OnClick)
            // the detail's page of that check-in: its moods and its note
            waitFor { compose.onAllNodesWithTag("checkInDetailMoods").fetchSemanticsNodes().isNotEmpty() }
            waitFor { compose.onAllNodesWithText(mood.name, substring = true).fetchSemanticsNodes().isNotEmpty() }
            // the tools card offers what to add to this mood entry; the mood card below tells what the feeling means
            waitFor { runCatching { page().performScrollToNode(hasText("Add to this mood entry")) }.isSuccess }
            waitFor { runCatching { page().performScrollToNode(hasText(mood.description.replaceFirstChar { it.uppercase() }, substring = true)) }.isSuccess }
            // the swipe instructions' modal, not asked for, stays out of sight below the screen
            compose.onNodeWithText("How to dismiss").assertIsNotDisplayed()
            // the note (scrolled to the list's top edge, under the top bar: its click action, as a tap on it runs)
            page().performScrollToNode(hasTestTag("checkInDetailNote"))
            compose.onAllNodesWithTag("checkInDetailNote").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            // the note editor of the check-in opens with its text
            waitFor { compose.onAllNodesWithTag("checkInDetailNote").fetchSemanticsNodes().isEmpty() }
            // (the first commit's field, CheckInEditContent, holds the note to edit)
            waitFor { compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction() and hasText("a note to look at")).fetchSemanticsNodes().isNotEmpty() }
            // a new text typed in place of the old one
            compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction()).onFirst().performTextReplacement("my own words")
            // its Save asks first (the sheet's Cancel and Save); the sheet's Save stores the note and returns to the page
            waitFor { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Save").onFirst().performClick()
            waitFor { compose.onAllNodesWithText("Save your comment?").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Save").onLast().performClick()
            waitFor { compose.onAllNodesWithTag("checkInDetailPage").fetchSemanticsNodes().isNotEmpty() }
            waitFor { compose.onAllNodesWithText("my own words").fetchSemanticsNodes().isNotEmpty() }
            assertEquals("my own words", runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getCheckIn(id) }!!.checkIn.comment)
        }
    }

    /** The page shows the mood article card (its title); a tap opens the article (and logs the tap, see CheckInDetailArticleLinkTest). */
    @Test(timeout = 120_000)
    fun detailPageShowsTheMoodArticleCardThatOpensTheArticle() {
        // the mood's article (the fifth mood, shocked), as the Firestore stand-in ships it (firestore-content.json)
        openDetailOf("an article below") { _, _ -> }
        waitFor { runCatching { page().performScrollToNode(hasText("When you feel wound up", substring = true)) }.isSuccess }
        compose.onAllNodesWithTag("checkInDetailArticle").onFirst().performClick()
        // the article screen replaces the detail page
        waitFor { compose.onAllNodesWithTag("checkInDetailPage").fetchSemanticsNodes().isEmpty() }
        // its web view loads the mood's article; back returns to the page
        waitFor { webView()?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl } == "https://moodapp.example/articles/wound-up" }
        // the page the article's host serves (its shipped placeholder, through the hosts' stand-in)
        waitFor { PagesInWebViews.shown()?.startsWith("When you feel wound up") == true }
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor { compose.onAllNodesWithTag("checkInDetailArticle").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The web view the activity's window shows, if any. */
    private fun webView(): android.webkit.WebView? {
        var found: android.webkit.WebView? = null
        fun find(v: android.view.View) {
            if (v is android.webkit.WebView) found = v else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        scenario!!.onActivity { find(it.window.decorView) }
        return found
    }

    /**
     * With AI reflection on, the page shows the reflections section; the options card names each part by
     * what the check-in holds (a note: "Edit note"; no photo: "Add photo"), Back closes it (not the detail), and its
     * note row opens the note editor.
     */
    @Test(timeout = 120_000)
    fun detailPageShowsReflectionsAndTheOptionsByWhatTheCheckInHolds() {
        openDetailOf("options of this one") { component, _ ->
            AppComponent.getSettingsHelper(component).setAiSettings(AiSettings(isAIEnabled = true))
        }
        waitFor { runCatching { page().performScrollToNode(hasTestTag("checkInDetailReflections")) }.isSuccess }
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Edit note").fetchSemanticsNodes().isNotEmpty() }
        waitFor { compose.onAllNodesWithText("Add photo").fetchSemanticsNodes().isNotEmpty() }
        // Back (to the sheet's window, as on a device) closes the options, the detail stays
        scenario!!.onActivity { pressBack(it) }
        waitFor { compose.onAllNodesWithText("Edit note").fetchSemanticsNodes().isEmpty() }
        assertTrue(compose.onAllNodesWithTag("checkInDetailReflections").fetchSemanticsNodes().isNotEmpty())
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Edit note").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Edit note").onFirst().performClick()
        waitFor { compose.onAllNodesWithTag("checkInDetailMoods").fetchSemanticsNodes().isEmpty() }
    }

    /**
     * From the detail's options card: "Add tags" opens the tag editor (the app's graph and view model factory);
     * two tags picked and Done store them and return to the detail.
     */
    @Test(timeout = 120_000)
    fun optionsCardAddsTags() {
        openDetailOf("to tag") { _, _ -> }
        val checkIns = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).checkInRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.first { it.checkIn.comment == "to tag" }.checkIn.id
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Add tags").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Add tags").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }
        listOf("Home", "Work", "Done").forEach { compose.mainClock.advanceTimeBy(500); compose.onAllNodesWithText(it).onFirst().performClick() }
        waitFor { compose.onAllNodesWithTag("checkInDetailMoods").fetchSemanticsNodes().isNotEmpty() }
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }?.selectedTags?.map { it.name }?.toSet() == setOf("Home", "Work") }
    }

    /**
     * From the detail's options card: "Add a feeling" (the mood search) adds a second feeling, the page shows
     * both; "Update feelings" lists them, and the second's Remove leaves the first alone.
     */
    @Test(timeout = 120_000)
    fun optionsCardAddsASecondFeelingAndRemovesIt() {
        openDetailOf("two feelings") { _, _ -> }
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val checkIns = component.checkInRepositoryProvider.get()
        val (first, second) = runBlocking(Dispatchers.IO) { component.moodRepositoryProvider.get().getAllMoods().let { it[4] to it[7] } }
        val id = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.first { it.checkIn.comment == "two feelings" }.checkIn.id
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Add a feeling").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Add a feeling").onFirst().performClick()
        waitFor { compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(androidx.compose.ui.test.hasSetTextAction()).onFirst().performTextReplacement(second.name)
        waitFor { compose.onAllNodesWithText(second.capitalizedName).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(second.capitalizedName).onFirst().performClick()
        // the sheet closes once the write its view model starts has landed (the looper runs what the database posts back)
        waitFor {
            compose.runOnUiThread { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
            runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }?.checkIn?.let { it.moodId == first.id && it.secondMoodId == second.id } == true
        }
        waitFor { compose.onAllNodesWithTag("checkInDetailMoods").onFirst().let { runCatching { it.assert(hasAnyDescendant(hasText(second.name, substring = true))) }.isSuccess } }
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Update feelings").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Update feelings").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Remove").fetchSemanticsNodes().size == 2 }
        // each row's name stands on one line beside its Remove (not squeezed by a full-width button to a letter a line)
        compose.onAllNodesWithText(second.name).fetchSemanticsNodes().first().boundsInRoot.let { assertTrue("$it", it.width > it.height) }
        // the second row's Remove (its click action: the row may stand below a small test window); as above, the frame
        // clock waits for the sheet's write (under the rule's running clock the sheet closed before it landed)
        compose.mainClock.autoAdvance = false
        compose.onAllNodesWithText("Remove")[1].performSemanticsAction(SemanticsActions.OnClick)
        waitFor {
            compose.runOnUiThread { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
            runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }?.checkIn?.let { it.moodId == first.id && it.secondMoodId == null } == true
        }
        compose.mainClock.autoAdvance = true
        waitFor { compose.onAllNodesWithText(second.name, substring = true).fetchSemanticsNodes().isEmpty() }
    }

    /**
     * From the detail's options card: "Change time" opens the date and time wheels; another day and hour picked
     * by a finger's drags and Save store the check-in's new time, and the page's header shows it.
     */
    @Test(timeout = 240_000)
    fun optionsCardChangesTheDateAndTime() {
        // an older check-in, which the moved one passes: the detail stays on the moved one
        openDetailOf("moved in time") { component, mood ->
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = mood.id, comment = "a day before",
                createdAt = java.time.OffsetDateTime.now().minusDays(1)), null, emptyList(), 0, 0, 0)
        }
        val checkIns = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent).checkInRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.first { it.checkIn.comment == "moved in time" }.checkIn.id
        compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Change time").fetchSemanticsNodes().isNotEmpty() }
        // The wheels' snapping keeps the app from ever being idle: from here the clock is stepped by hand and the
        // screen is read through its semantics (as FriendsSignInTest does once its dialog opens)
        compose.mainClock.autoAdvance = false
        val screen = ScreenDriver(windows = true)
        fun tap(node: SemanticsNode?) { screen.clickable(node)!!.config[SemanticsActions.OnClick].action!!.invoke(); advance() }
        tap(screen.textNode("Change time"))
        // the sheet's wheels (date, hour, minute from the left), not the detail page below it: lists of short rows
        fun texts(n: SemanticsNode): List<String> = (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        fun wheels() = screen.nodes().filter { SemanticsActions.ScrollBy in it.config && it.size.height > 0 && texts(it).let { t -> t.isNotEmpty() && t.all { r -> r.length <= 10 } } }
            .sortedBy { it.boundsInWindow.left }
        val until = System.currentTimeMillis() + 60_000
        while (wheels().size < 3) { assertTrue("no wheels; on the screen: ${screen.texts()}", System.currentTimeMillis() < until); advance() }
        // the three wheels' middle rows lie level, under the sheet's one highlight (the hour and minute wheels' middle
        // rows were a row above the date wheel's, so the highlight showed the next hour and minute)
        wheels().forEach { assertEquals(wheels()[0].boundsInWindow.center.y, it.boundsInWindow.center.y, 1f) }
        val newTime = LocalDateTime.now().minusDays(2).withHour(9).withSecond(0).withNano(0)
        // The date and hour wheels, each dragged down as on a device until its middle row shows the new value (a row's
        // height down moves the pick one back; half a touch slop more, so the snap settles on the row either way)
        fun middle(wheel: SemanticsNode) = screen.nodes().first { n -> SemanticsProperties.Text in n.config &&
            wheel.boundsInWindow.center.y in n.boundsInWindow.top..n.boundsInWindow.bottom &&
            n.boundsInWindow.center.x in wheel.boundsInWindow.left..wheel.boundsInWindow.right }.config[SemanticsProperties.Text].first().text
        lateinit var activity: MainActivity
        scenario!!.onActivity { activity = it }
        val slop = ViewConfiguration.get(activity).scaledTouchSlop / 2f
        val rowDate = DateTimeFormatter.ofPattern("EEE MMM d")
        fun dayOf(label: String) = generateSequence(LocalDate.now()) { it.minusDays(1) }.first { it.format(rowDate) == label }
        listOf(0 to newTime.toLocalDate().format(rowDate), 1 to "09").forEach { (index, value) ->
            repeat(3) {
                val wheel = wheels()[index]
                val shown = middle(wheel)
                val back = if (index == 0) ChronoUnit.DAYS.between(dayOf(value), dayOf(shown)).toInt() else Math.floorMod(shown.toInt() - 9, 24)
                if (back == 0) return@repeat
                val (x, y) = wheel.boundsInWindow.center
                val dy = back * wheel.size.height / 5f + slop
                val t = SystemClock.uptimeMillis()
                listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy / 2, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy)
                    .forEachIndexed { i, (action, d) ->
                        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100L, action, x, y + d, 0))
                        advance()
                    }
                repeat(2) { advance() }
            }
            assertEquals(value, middle(wheels()[index]))
        }
        val minute = runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }!!.checkIn.localCreatedAt.minute
        tap(screen.textNode("Save"))
        val moved = newTime.withMinute(minute)
        val stored = System.currentTimeMillis() + 60_000
        while (runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }?.checkIn?.localCreatedAt != moved) {
            assertTrue("not stored; on the screen: ${screen.texts()}", System.currentTimeMillis() < stored)
            advance()
        }
        // back on the detail, its header tells the new day and hour
        val shown = moved.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy, HH:mm"))
        while (screen.textNode(shown) == null) { assertTrue("'$shown' not shown: ${screen.texts()}", System.currentTimeMillis() < stored); advance() }
    }

    /**
     * From the detail's options card: "Export" offers the check-in's PDF to share (the host's PDF writer); from
     * Android 10 on it asks for no storage permission, which a current phone never grants (the PDF goes to the cache).
     */
    @Test(timeout = 180_000)
    @org.robolectric.annotation.Config(shadows = [org.lanmenia.telviren.host.PagesOnBitmaps::class])
    fun optionsCardExportsTheCheckIn() {
        openDetailOf("to keep") { _, _ -> }
        val app = ApplicationProvider.getApplicationContext<App>()
        lateinit var activity: MainActivity
        scenario!!.onActivity { activity = it }
        fun export() {
            compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
            waitFor { compose.onAllNodesWithText("Export").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Export").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        }
        val storage = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        export()
        var shared: android.content.Intent? = null
        waitFor { generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.forEach { if (it.action == android.content.Intent.ACTION_SEND) shared = it }; shared != null }
        assertEquals("application/pdf", shared!!.type)
        assertTrue(org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(storage) != true)
    }

    /**
     * From the detail's options card: "Add photo" asks for the camera (refused: a sheet opens the app's
     * settings to allow it) and, allowed, opens the camera editor:
     * the camera's gallery button picks a picture, "Use photo" copies it into the app's files and stores it on the check-in.
     */
    @Test(timeout = 180_000)
    fun optionsCardAddsAPhoto() {
        openDetailOf("a photo to it") { _, _ -> }
        val app = ApplicationProvider.getApplicationContext<App>()
        val checkIns = (app.generatedComponent() as AppComponent).checkInRepositoryProvider.get()
        val id = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.first { it.checkIn.comment == "a photo to it" }.checkIn.id
        lateinit var activity: MainActivity
        scenario!!.onActivity { activity = it }
        fun addPhoto() {
            compose.onAllNodesWithTag("checkInOptions").onFirst().performClick()
            waitFor { compose.onAllNodesWithText("Add photo").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithText("Add photo").onFirst().performClick()
        }
        // the detail asks for the camera first (no dialog under Robolectric: the request is answered as the user would);
        // refused: no editor; the detail's sheet tells where to allow the camera, and its button opens the app's settings
        addPhoto()
        waitFor { org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(android.Manifest.permission.CAMERA) == true }
        val asked = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission
        compose.runOnUiThread { activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED }) }
        val why = "Allow camera access in settings to take a photo."
        waitFor { compose.onAllNodesWithText(why).fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("Go to settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Go to settings").onFirst().performClick()
        waitFor { compose.onAllNodesWithText(why).fetchSemanticsNodes().isEmpty() }
        val settings = generateSequence { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        assertEquals("package:${app.packageName}", settings?.dataString)
        // allowed there, the camera editor opens at the next "Add photo"
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // CameraX is set up first: under the test's frame clock the camera view's effect, had it waited for the
        // provider, would resume on CameraX's thread instead of the main one (as in CheckInCreateAppTest)
        val cameraProvider = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(app)
        waitFor { cameraProvider.isDone }
        addPhoto()
        // the camera: its zoom options over the gallery, shutter and switch buttons; the gallery button comes first after them
        waitFor { compose.onAllNodesWithText("3x").fetchSemanticsNodes().isNotEmpty() }
        val nodes = ScreenDriver(windows = true).nodes()
        val zoom = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "3x" } == true }
        val gallery = nodes.drop(zoom).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        compose.runOnUiThread { gallery.config[SemanticsActions.OnClick].action!!.invoke() }
        compose.waitForIdle()
        val picture = java.io.File(app.cacheDir, "picked.jpeg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // (the permission request went out as a started activity too: it is answered above, so it is passed over)
        val pick = org.robolectric.Shadows.shadowOf(activity).let { shadow ->
            generateSequence { shadow.nextStartedActivityForResult }.first { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        compose.runOnUiThread { org.robolectric.Shadows.shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture))) }
        waitFor { compose.onAllNodesWithText("Use photo").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Use photo").onFirst().performClick()
        // the check-in holds the app's own copy of the picture
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }?.checkIn?.photoUri?.isNotBlank() == true }
        val stored = android.net.Uri.parse(runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }!!.checkIn.photoUri)
        assertTrue("$stored", java.io.File(java.io.File(app.filesDir, "images"), stored.lastPathSegment!!).isFile)
    }

    private fun advance() = repeat(10) {
        compose.mainClock.advanceTimeBy(100)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(10)
    }

    /**
     * From the feed: an angry check-in's card Tools lists the ways to regulate it, the same two tools the
     * detail page recommends (the suggestions name a tool by its jsonId, as RegulateViewModel reads them).
     */
    @Test(timeout = 120_000)
    fun feedCardToolsListsTheWaysToRegulate() {
        launchFeedWith("angry today", "angry") { _, _ -> }
        compose.onNode(hasText("Tools") and hasClickAction() and hasAnyAncestor(hasText("You felt"))).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithText("Ways to regulate").fetchSemanticsNodes().isNotEmpty() }
        waitFor { listOf("Belly Breathing", "Self Talk").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
    }

    /**
     * The feed's card of a check-in with a light photo (a pale sky) draws its date, "You felt" and the mood's name on the
     * photo: white 4.5:1, the mood's colour (16 sp bold: large text) 3:1 with what shows behind them.
     */
    @Test(timeout = 180_000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedCardTextsReadOnALightPhoto() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val sky = java.io.File(app.filesDir, "sky.png")
        sky.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFC8E4FF.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        lateinit var mood: Mood
        launchFeedWith("a light photo", "angry", androidx.core.content.FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", sky).toString()) { _, m -> mood = m }
        lateinit var activity: MainActivity
        scenario!!.onActivity { activity = it }
        val texts = listOf(hasText(LocalDate.now().format(DateTimeFormatter.ofPattern("EEE MMM d")), substring = true), hasText("You felt"), hasText(mood.name))
            .map { compose.onAllNodes(it, useUnmergedTree = true).onFirst().fetchSemanticsNode() }
        fun frame() = Bitmap.createBitmap(activity.window.decorView.width, activity.window.decorView.height, Bitmap.Config.ARGB_8888)
            .also { compose.runOnUiThread { PixelCopy.request(activity.window, it, {}, Handler(Looper.getMainLooper())) } }
        // the photo has come in (its sky shows behind the date)
        waitFor { texts[0].boundsInWindow.let { b -> frame().getPixel(b.left.toInt(), b.top.toInt() + 1).let { Color.blue(it) > Color.red(it) } } }
        val shot = frame()
        // the lowest contrast of each text's colour with the pixels along the top row of its line box (above the glyphs)
        val contrasts = texts.map { node ->
            val color = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.first().layoutInput.style.color.toArgb()
            val b = node.boundsInWindow
            (b.left.toInt() until b.right.toInt()).minOf { x -> ColorUtils.calculateContrast(color, shot.getPixel(x, b.top.toInt() + 1)) }
        }
        assertTrue("$contrasts", contrasts[0] >= 4.5 && contrasts[1] >= 4.5 && contrasts[2] >= 3.0)
    }

    /** From the app's start (a later run), opens the detail page of a new check-in with [comment]; [before] runs first. */
    private fun openDetailOf(comment: String, before: suspend (AppComponent, Mood) -> Unit) {
        launchFeedWith(comment, null, before = before)
        compose.onAllNodesWithText("You felt").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { compose.onAllNodesWithTag("checkInDetailMoods").fetchSemanticsNodes().isNotEmpty() }
    }

    /** From the app's start (a later run), the feed scrolled to the card of a new check-in with [comment] (of the mood [moodId], else the fifth; its photo [photoUri]). */
    private fun launchFeedWith(comment: String, moodId: String?, photoUri: String = "", before: suspend (AppComponent, Mood) -> Unit) {
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods().let { all -> all.firstOrNull { it.id == moodId } ?: all[4] }
            before(component, mood)
            component.checkInRepositoryProvider.get().saveCheckIn(CheckIn(moodId = mood.id, comment = comment, photoUri = photoUri), null, emptyList(), 0, 0, 0)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor { compose.onAllNodes(greeting).fetchSemanticsNodes().isNotEmpty() }
        acceptPrivacy()
        waitFor { runCatching { feed().performScrollToNode(hasText("You felt")) }.isSuccess }
    }

    /**
     * The start's privacy policy sheet, OK'd as a user does: under load it came late, over a screen further on (a CI
     * run timed out in the note editor; this class's runs showed the sheet over the detail).
     */
    private fun acceptPrivacy() {
        waitFor { compose.onAllNodesWithText("Privacy policy").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("OK").onFirst().performClick()
        waitFor { compose.onAllNodesWithText("Privacy policy").fetchSemanticsNodes().isEmpty() }
    }

    private var scenario: ActivityScenario<MainActivity>? = null

    /**
     * The next test starts as a new install: the database instance is static and outlives the test's app, so a CI run
     * once opened an earlier test's check-in (the feed held two) and tagged that one.
     */
    @After
    fun closeScenario() {
        scenario?.close()
        Database.instance = null
    }

    /** Waits up to 60 s for [done]; a timeout names what the screen shows (a CI run once timed out on the note editor). */
    private fun waitFor(done: () -> Boolean) = try {
        compose.waitUntil(60_000) { done() }
    } catch (e: androidx.compose.ui.test.ComposeTimeoutException) {
        fun texts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        throw AssertionError("not reached in 60 s; on the screen: " +
            runCatching { compose.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { texts(it) } }.getOrNull(), e)
    }

    private val greeting = hasText("Good morning") or hasText("Good afternoon") or hasText("Good evening")

    /** The detail page of the check-in shown: the list of its sections. */
    private fun page() = compose.onAllNodesWithTag("checkInDetailPage").onFirst()

    /** The home feed: the list that holds the header section. */
    private fun feed() = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("More")))
}
