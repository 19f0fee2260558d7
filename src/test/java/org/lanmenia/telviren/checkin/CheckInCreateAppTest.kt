package org.lanmenia.telviren.checkin

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import kotlinx.coroutines.flow.first
import obvavia.CheckInOption
import obvavia.HealthOption
import org.junit.Assert.assertTrue
import kotlin.math.roundToInt
import org.lanmenia.telviren.R
import org.lanmenia.telviren.host.deviceLocation
import org.lanmenia.telviren.host.isForecast
import java.io.File
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextReplacement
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
import org.lanmenia.telviren.host.pressBack
import org.lanmenia.telviren.screens.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** From the app's start: a check-in made by taps from home (mood, tags with a custom one,
 *  note, a photo picked in the camera view, the weather and steps the options turn on) is saved with them and shows in
 *  the feed and on its detail page. */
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

    private fun see(text: String) = compose.waitUntil(60_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Grants the permissions the activity asked for last, as the system's dialog does (its result goes back
     *  through the activity's permission-result dispatch, which also ends the pending request). */
    private fun grantAskedPermissions(activity: Activity) {
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*asked.requestedPermissions)
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        compose.runOnUiThread { shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, result) }
    }

    @Test(timeout = 300_000)
    fun aCheckInMadeByTapsFromHomeIsSavedWithWhatItHolds() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        runBlocking { AppComponent.getSettingsHelper(component).putBoolean(HAS_FINISHED_ONBOARDING, true).collect() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // taps by a finger: the window is in touch mode (the journal's Next then keeps the pager on the next page)
            compose.runOnUiThread { enterTouchMode() }
            // as on a device, the splash's seeding of the moods table ends before the first tap moves the clock on
            val moods = component.moodRepositoryProvider.get()
            val until = System.currentTimeMillis() + 60_000
            while (runBlocking(Dispatchers.IO) { moods.getAllMoods() }.isEmpty() && System.currentTimeMillis() < until) {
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
            // the photo slot opens the camera once its permission is given; a picture picked from the gallery
            // there and kept ("Use photo") is attached
            // CameraX is set up first: under the test's frame clock the camera view's effect, had it waited for the
            // provider, would resume on CameraX's thread instead of the main one
            val cameraProvider = ProcessCameraProvider.getInstance(app)
            compose.waitUntil(60_000) { pass(100); cameraProvider.isDone }
            compose.onAllNodesWithContentDescription(app.getString(R.string.rec_empty_message_label)).onFirst().performClick()
            compose.waitForIdle()
            grantAskedPermissions(activity)
            see("3x")
            val picked = File(app.cacheDir, "picked.jpeg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            tapAfter("3x")
            compose.runOnUiThread {
                val request = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            }
            tap("Use photo")
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInDeletePhoto").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithTag("checkInJournalNext").onFirst().performClick()
            compose.waitUntil(60_000) { compose.onAllNodesWithText("How was your day?").fetchSemanticsNodes().isNotEmpty() }
            // the step's help icon opens the options; sleep, steps and the weather (its location permission given)
            // are turned on
            tapAt(1148f, 82f)
            see("Check-in settings")
            val settings = AppComponent.getSettingsHelper(component)
            compose.onAllNodes(isToggleable())[1].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(60_000) { pass(200); runBlocking { settings.healthSettings.first() }.sleepTrackingState != HealthOption.DISABLED }
            compose.onAllNodes(isToggleable())[2].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(60_000) { pass(200); runBlocking { settings.healthSettings.first() }.stepsTrackingState != HealthOption.DISABLED }
            compose.onAllNodes(isToggleable())[3].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            deviceLocation()
            grantAskedPermissions(activity)
            compose.waitForIdle()
            // the switch asked only for the permission; once given, a second tap turns the weather on
            compose.onAllNodes(isToggleable())[3].performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            compose.waitUntil(60_000) { pass(200); runBlocking { settings.locationSettings.first() } == CheckInOption.FAHRENHEIT }
            compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
            // back on the step, the weather at the device's location is fetched from the weather service (the
            // stand-in started with the app) and shown
            compose.waitUntil(60_000) { pass(200); compose.onAllNodesWithText("°F", substring = true).fetchSemanticsNodes().any {
                isForecast(Regex("(-?\\d+)°F").find(it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty())?.groupValues?.get(1)?.toFloat()) } }
            // steps entered on their sheet (a slip first: letters count as 0 steps)
            compose.onAllNodesWithText("0").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            see("How many steps did you take?")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("8k")
            tap("Save")
            compose.waitUntil(60_000) { pass(100); stepsShown("0") }
            compose.onAllNodesWithText("0").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            see("How many steps did you take?")
            compose.onAllNodes(hasSetTextAction()).onLast().performTextReplacement("8000")
            tap("Save")
            see("8,000")
            tapAt(616f, 2558f)
            // home again, its feed holding the new check-in
            compose.waitUntil(60_000) { compose.onAllNodesWithText("Today (1)").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { compose.onAllNodesWithText("You felt").fetchSemanticsNodes().isNotEmpty() }
            val saved = runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getLatestCheckIn() }.single()
            assertEquals("Long day at work", saved.checkIn.comment)
            assertEquals(setOf("Working", "Gardening", "Family"), saved.selectedTags.map { it.name }.toSet())
            val photo = Uri.parse(saved.checkIn.photoUri)
            assertTrue(saved.checkIn.photoUri, File(File(app.filesDir, "images"), photo.lastPathSegment!!).isFile)
            assertTrue(isForecast(saved.weatherInfo!!.temp))
            assertEquals(8000, saved.checkInHealthData!!.stepsData)
            // its detail page shows the weather and the steps
            compose.onAllNodesWithText("You felt").onFirst().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInDetailPage").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { runCatching { compose.onAllNodesWithTag("checkInDetailPage").onFirst().performScrollToNode(hasTestTag("checkInDetailHealth")) }.isSuccess }
            assertTrue(compose.onAllNodesWithText("${saved.weatherInfo!!.temp!!.roundToInt()}°F").fetchSemanticsNodes().isNotEmpty())
            assertTrue(compose.onAllNodesWithText("8,000").fetchSemanticsNodes().isNotEmpty())
            // Back: home, then out of the app (the saved flow is not reached again); the check-in is stored once
            compose.runOnUiThread { pressBack(activity) }
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInDetailPage").fetchSemanticsNodes().isEmpty() && !activity.isFinishing }
            see("Today (1)")
            compose.runOnUiThread { pressBack(activity) }
            compose.waitUntil(60_000) { activity.isFinishing }
            assertTrue(compose.onAllNodesWithText("How was your day?").fetchSemanticsNodes().isEmpty())
            assertEquals(1, runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getLatestCheckIn() }.size)
        }
    }

    private fun stepsShown(value: String) = compose.onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty() &&
        compose.onAllNodesWithText("How many steps did you take?").fetchSemanticsNodes().isEmpty()

    /** A tap on the first clickable node after the one whose text is [text] (an unlabelled icon button). */
    private fun tapAfter(text: String) {
        val nodes = compose.onAllNodes(hasClickAction() or hasText(text)).fetchSemanticsNodes()
        val at = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val target = nodes.drop(at + 1).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        compose.runOnUiThread { target.config[SemanticsActions.OnClick].action?.invoke() }
    }
}
