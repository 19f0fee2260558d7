package org.lanmenia.telviren.settings

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.lanmenia.telviren.worker.ImportDataWorker
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.entity.CheckIn
import obvavia.CheckInOption
import obvavia.HealthOption
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

/**
 * Settings from the app's start (MainActivity, onboarded, the check-in tab's Settings): the app lock set in
 * Security and data and asked for at the next start; export, import and delete all data;
 * help, about and hotlines; check-in options; reminders.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val component get() = app.generatedComponent() as AppComponent

    @After
    fun settle() {
        ShadowBiometricPrompt.reset()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun texts(): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { all(it) }
    }

    /** Moves the app's clocks on (frames, the main looper, real time for IO) until [done]. */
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

    /** The address of what the app asked the system to open last (a link, the dialer). */
    private fun lastOpened() = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()?.dataString

    private fun tap(text: String) {
        waitUntil("'$text'") { shown(text) }
        // a screen that has just come in takes taps once its transition has settled
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodesWithText(text).onFirst().performClick()
        compose.waitForIdle()
    }

    /** Taps the clickable row showing [text] (the Security and data screen's section above its rows has the same title). */
    private fun tapRow(text: String) {
        waitUntil("'$text'") { shown(text) }
        compose.mainClock.advanceTimeBy(1000)
        val node = compose.onAllNodesWithText(text).fetchSemanticsNodes().mapNotNull { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) }
        }.first()
        compose.onNode(SemanticsMatcher("row $text") { it.id == node.id }).performClick()
        compose.waitForIdle()
    }

    /** The player of the video view the activity shows, if any. */
    private fun shownPlayer(scenario: ActivityScenario<MainActivity>): Player? {
        var player: Player? = null
        fun find(v: View) { if (v is PlayerView) player = v.player else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { find(g.getChildAt(it)) } } }
        scenario.onActivity { find(it.window.decorView) }
        return player
    }

    private fun openSettings() {
        waitUntil("home") { shown("Settings") }
        tap("Settings")
        waitUntil("the settings menu") { shown("Security and data") }
    }

    @Test(timeout = 240_000)
    fun appLockIsSetAndAskedForAtTheNextStart() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        // a device with a fingerprint enrolled
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val settings = AppComponent.getSettingsHelper(component)
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            tap("Lock")
            waitUntil("the lock switch") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            // turning it on asks for the fingerprint first
            waitUntil("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            assertEquals(false, runBlocking { settings.verificationSettings.first() }.isBiometricAuthEnabled)
            compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
            waitUntil("the lock stored") { runBlocking { settings.verificationSettings.first() }.isBiometricAuthEnabled }
        }
        ShadowBiometricPrompt.reset()
        // the next start asks at once; dismissed, it asks again (or shows the lock screen) until unlocked
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
            val first = ShadowBiometricPrompt.getCurrentPrompt()
            compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled") }
            waitUntil("asked again") { shown("Unlock") || ShadowBiometricPrompt.getCurrentPrompt().let { p -> p != null && p !== first } }
            // as a user does until home shows: Unlock on the lock screen (again if a tap was lost), the finger on each new
            // prompt (the app may ask by itself over the lock screen; an Unlock then takes that prompt's answer over)
            var answered = first
            var waits = 0
            waitUntil("home after unlocking") {
                if (waits++ % 25 == 0 && shown("Unlock")) compose.onAllNodesWithText("Unlock").onFirst().performClick()
                ShadowBiometricPrompt.getCurrentPrompt()?.takeIf { it !== answered }?.let { p ->
                    answered = p
                    compose.runOnUiThread { ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully() }
                }
                shown("Settings") && !shown("Unlock")
            }
        }
    }

    @Test(timeout = 240_000)
    fun checkInsAreExportedImportedAndDeleted() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get()
        val moods = runBlocking { AppComponent.getMoodRepositoryProvider(component).get().getAllMoods() }
        runBlocking {
            listOf("walk in the park", "long day, tired", "dinner with Sam").forEachIndexed { i, note ->
                checkIns.saveCheckIn(CheckIn(moodId = moods[i * 7].id, comment = note), null, emptyList(), 0, 0, 0)
            }
        }
        // the export's file in Downloads (the first row MediaStore gives out here is 1)
        val resolver = shadowOf(app.contentResolver)
        resolver.setNextDatabaseIdForInserts(1)
        val exported = ByteArrayOutputStream()
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), exported)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings()
            tap("Security and data")
            tapRow("Export data")
            waitUntil("the export's end") { exported.size() > 0 && !texts().any { t -> t.endsWith("rows exported.") } }
            assertEquals("checkins.csv", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
            val csv = exported.toString()
            // a header, then a line a check-in (those of earlier tests of this class too: one app data dir)
            val n = runBlocking { checkIns.observeCheckInCount().first() }
            assertEquals(n + 1, csv.lines().size)
            assertTrue(csv, csv.contains("\"long day, tired\"") && csv.contains("dinner with Sam"))

            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            fun pick(file: File) {
                tapRow("Import data")
                val asked = shadowOf(activity).nextStartedActivityForResult
                compose.runOnUiThread { shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
            }
            // a file with no check-ins in it is refused, as an import's outcome (a toast), not as a failed export
            pick(File(app.cacheDir, "empty.csv").apply { writeText(csv.lines().first() + "\n") })
            waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "Your data could not be imported." }
            assertTrue(texts().toString(), !shown("Export failed"))
            // the exported file is offered back with its check-ins
            pick(File(app.cacheDir, "checkins.csv").apply { writeText(csv) })
            waitUntil("the offer") { shown("Import $n entries from this file?") }
            // taken: ImportDataWorker is queued; run by the app's WorkerFactory, it stores them again
            compose.onAllNodesWithText("Import data").onLast().performClick()
            val workManager = WorkManagerImpl.getInstance(app)
            waitUntil("the import queued") { workManager.getWorkInfosByTag(ImportDataWorker::class.java.name).get().isNotEmpty() }
            val done = { SettableFuture.create<Void>().apply { set(null) } }
            // (the factory of this test's app: WorkManager's singleton outlives the app of an earlier test of this class)
            val factory = component.workerFactory()
            val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(ImportDataWorker::class.java.name), WorkerParameters.RuntimeExtras(),
                0, 0, workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, factory,
                ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() })
            val worker = factory.createWorkerWithDefaultFallback(app, ImportDataWorker::class.java.name, parameters)!!
            assertEquals(ListenableWorker.Result.success(), worker.startWork().get(60, TimeUnit.SECONDS))
            assertEquals(2 * n, runBlocking { checkIns.observeCheckInCount().first() })

            tap("Delete all data")
            tap("Yes, delete all data")
            waitUntil("the wipe") { runBlocking { checkIns.getLatestCheckIn() }.isEmpty() }
        }
    }

    @Test(timeout = 240_000)
    fun helpAboutAndHotlinesOpenFromTheMenu() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        // the FAQ the Firestore stand-in ships
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            tap("FAQ")
            tap("Who can see my check-ins?")
            waitUntil("the answer") { shown("Only you, unless you share a check-in with a friend yourself.") }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            waitUntil("the questions") { shown("What is a check-in?") }
            // the Mood Meter's video (the help host's placeholder, read through the hosts' stand-in) plays
            tap("How does the Mood Meter work?")
            waitUntil("the help video playing") { shownPlayer(it)?.let { p -> p.playbackState == Player.STATE_READY && p.playerError == null } == true }
            assertEquals("https://storage.googleapis.com/app-media.example/help/Telviren-Education-Video.mp4",
                shownPlayer(it)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            // it shows its placeholder's cover (the MP4's artwork, its one track being sound) where the picture would be
            it.onActivity { a -> assertTrue(a.window.decorView.findViewById<View>(androidx.media3.ui.R.id.exo_artwork)!!.isShown) }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            waitUntil("the questions") { shown("What is a check-in?") }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            tap("Mental health support")
            // a hotline's number opens the phone's dialer on it, a text line the messages to it
            tap("Call or text 988")
            assertEquals("tel:988", lastOpened())
            tap("Text HOME to 741741")
            assertEquals("sms:741741?body=HOME", lastOpened())
            tap("United States")
            tap("United Kingdom")
            waitUntil("the British hotlines") { shown("Samaritans") }
            tap("Call 116 123")
            assertEquals("tel:116123", lastOpened())
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            // "About" opens About: the version, the terms and the privacy policy open their addresses
            tap("About")
            waitUntil("about") { shown("App version") && shown("Terms of use") }
            tapRow("Terms of use")
            assertEquals("https://example.org/terms", lastOpened())
            tapRow("Privacy policy")
            assertEquals("https://example.org/privacy", lastOpened())
            // the menu's own "Privacy policy" opens the privacy policy too
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            waitUntil("the settings menu") { shown("Security and data") }
            waitUntil("'Privacy policy'") { shown("Privacy policy") }
            compose.onAllNodesWithText("Privacy policy").onFirst().performScrollTo().performClick()
            compose.waitForIdle()
            assertEquals("https://example.org/privacy", lastOpened())
            assertTrue(!shown("Terms of use"))
        }
    }

    /** Accessibility's switches are stored; AI features asked for while signed out open the sign-in;
     *  developer options make a month of check-ins. */
    @Test(timeout = 240_000)
    fun switchesAndDeveloperOptionsWorkFromTheMenu() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        val settings = AppComponent.getSettingsHelper(component)
        val checkIns = AppComponent.getCheckInRepositoryProvider(component).get()
        runBlocking { AppComponent.getMoodRepositoryProvider(component).get().getAllMoods() }
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            tap("Accessibility")
            waitUntil("three switches") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 3 }
            repeat(3) { i -> compose.onAllNodes(isToggleable())[i].performClick() }
            waitUntil("haptics off and tools animations off") {
                !runBlocking { settings.getHapticFeedbackEnabled().first() } &&
                    !runBlocking { settings.getAccessibilitySettings().first() }.isToolsTabAnimationEnabled
            }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            tap("AI reflections")
            waitUntil("the AI switch") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            waitUntil("sign-in") { shown("Sign in with Google") }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            waitUntil("AI settings again") { shown("AI reflections") || compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
            it.onActivity { a -> a.onBackPressedDispatcher.onBackPressed() }
            tap("Developer options")
            tap("Add fake check-ins")
            tap("Confirm")
            waitUntil("30 check-ins") { runBlocking { checkIns.observeCheckInCount().first() } == 30 }
        }
    }

    /** Check-in options: a health switch, the weather unit (the location is asked for first: refused, then
     *  allowed) and journaling's large fonts are stored. */
    @Test(timeout = 240_000)
    fun checkInOptionsAreStoredFromTheMenu() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        val settings = AppComponent.getSettingsHelper(component)
        val largeFonts = runBlocking { settings.journalingSettings.first() }.isLargeFontEnabled
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: Activity
            scenario.onActivity { activity = it }
            openSettings()
            tap("Check-in options")
            // exercise, sleep, steps, weather unit
            waitUntil("four switches") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 4 }
            compose.onAllNodes(isToggleable())[0].performClick()
            waitUntil("exercise entered by hand") { runBlocking { settings.healthSettings.first() }.exerciseTrackingState == HealthOption.MANUAL }
            // the weather asks for the location; refused, nothing is stored and the app says why
            compose.onAllNodes(isToggleable())[3].performClick()
            compose.waitForIdle()
            val asked = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
            compose.runOnUiThread {
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
            }
            waitUntil("the refusal") { shown("Location needed") }
            assertTrue(shown("Without location access, the weather is not added to your check-ins."))
            assertEquals(CheckInOption.DISABLED, runBlocking { settings.locationSettings.first() })
            // allowed: Fahrenheit, then Celsius picked
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
            compose.onAllNodes(isToggleable())[3].performClick()
            waitUntil("Fahrenheit") { runBlocking { settings.locationSettings.first() } == CheckInOption.FAHRENHEIT }
            // the label clears the disabled switch, which Material3 draws 52dp wide over its 20dp slot (16dp a side)
            val row = compose.onAllNodesWithText("°C").onFirst().fetchSemanticsNode().boundsInRoot
            val label = compose.onAllNodesWithText("°C", useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot
            assertTrue(row.right - label.right >= 40 * app.resources.displayMetrics.density)
            tap("°C")
            waitUntil("Celsius") { runBlocking { settings.locationSettings.first() } == CheckInOption.CELSIUS }
            tap("Journaling")
            waitUntil("the journaling switch") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size == 1 }
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            waitUntil("large fonts switched") { runBlocking { settings.journalingSettings.first() }.isLargeFontEnabled != largeFonts }
        }
    }

    /** Reminders: with notifications allowed, the daily switch and "Add reminder" store a reminder and arm its alarm. */
    @Test(timeout = 240_000)
    fun aDailyReminderIsAddedFromTheMenu() {
        AppStartTest.markOnboarded()
        AppStartTest.markPolicyAccepted()
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val reminders = component.reminderRepositoryProvider.get()
        val before = runBlocking { reminders.observeSettings().first() }.size
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            tap("Reminders")
            waitUntil("the daily switch") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
            if (!runBlocking { reminders.observeEnabled().first() }) compose.onAllNodes(isToggleable()).onFirst().performClick()
            waitUntil("daily reminders on") { runBlocking { reminders.observeEnabled().first() } }
            tap("Add reminder")
            tap("Proceed")
            waitUntil("the reminder stored") { runBlocking { reminders.observeSettings().first() }.size == before + 1 }
            val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)!!).scheduledAlarms
            assertTrue(alarms.any { a -> shadowOf(a.operation).savedIntent.component?.className == "org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver" })
        }
    }
}
