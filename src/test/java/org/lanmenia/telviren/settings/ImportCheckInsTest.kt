/*
 * Tests the check-in import of SecurityDataViewModel along two paths. The first composes
 * SecurityDataContent in an AppCompatActivity where no activity can take the picker's intent, taps
 * the import button, and expects the no-file-manager toast. The second writes a two-row CSV in the
 * export's columns and feeds it through loadCsvFile. It then waits on eventFlow for a Progress
 * event carrying the row count and confirms. A WorkManager whose factory builds ImportDataWorker
 * over the same ImportDataRepositoryImp stores the rows, and the test reads them back.
 * WorkManager's delegate is cleared after each test so the next initialize is accepted.
 */
package org.lanmenia.telviren.settings

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import app.di2.InjectedApplication
import app.importdata.ImportDataRepositoryImp
import app.settings.devmode.SettingsCollectorContract
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import moodlist.WeatherType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel
import org.lanmenia.telviren.screens.settings.securitydata.loadCsvFile
import org.lanmenia.telviren.worker.ImportDataWorker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import security.SecurityRepository
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.R
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import org.junit.Rule
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataContent
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Data & privacy's import reads a check-in CSV (the export's columns), asks to confirm the count,
 * and ImportDataWorker stores the check-ins (feelings, tags, weather, note) through ImportDataRepositoryImp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ImportCheckInsTest {
    /**
     * Read on each access from the Robolectric application configured for this class.
     */
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()

    /** An interface whose flows are empty / off and whose other members do nothing. */
    private inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when (method.returnType) {
            // Every Flow-returning member yields a single false, so anything collecting these
            // flags sees them off.
            kotlinx.coroutines.flow.Flow::class.java -> flowOf(false)
            // Primitive boolean returns need a real false, because a null returned for a primitive
            // fails when unboxed.
            java.lang.Boolean.TYPE -> false
            else -> null
        }
    } as T

    /**
     * Clears WorkManager's static instance so the next test's initialize does not fail on an
     * existing one.
     */
    @After
    fun forgetWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * The rule is given the activity below, and its idle, nodes and tap calls drive the composed
     * screen.
     */
    @get:Rule
    val screen = ScreenDriver()

    /**
     * Covers the unchecked cast of the controller to ActivityController<ComponentActivity>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test(timeout = 120000)
    fun importWithoutAFileManagerSaysSo() {
        // Builds the check-in repository and settings from the named settings file; closed at the
        // end of the test.
        val local = LocalData("import_picker_settings.json")
        val vm = SecurityDataViewModel(local.checkIns, quiet<WellbeingRepository>(), local.settings, security.SecurityRepositoryImp(local.settings), app,
            quiet<SettingsCollectorContract>(), ImportDataRepositoryImp(local.checkIns, quiet<WellbeingRepository>()))
        // no activity takes the picker's request (a device without a file manager)
        shadowOf(app).checkActivities(true)
        // An AppCompatActivity, cast below to the ComponentActivity controller type the rule
        // holds.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        screen.controller = controller as ActivityController<ComponentActivity>
        screen.activity = controller.get()
        // Haptic feedback is turned off for the screen under test.
        controller.get().setContent { AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { SecurityDataContent(vm.uiState) } } }
        screen.idle()
        // the button (the section above it has the same title)
        val label = app.getString(R.string.settings_import)
        // Of the nodes whose text equals the label, the first one that yields a clickable target
        // is tapped.
        screen.tap(screen.nodes().mapNotNull { n -> n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }?.let { screen.clickable(it) } }.first())
        // The toast is the only sign of the missing file manager.
        assertEquals(app.getString(R.string.available_file_manager), ShadowToast.getTextOfLatestToast())
        local.close()
    }

    @Test(timeout = 120000)
    fun aCheckInCsvIsImportedByTheWorker() {
        // Robolectric's log goes to stdout, so the worker's log lines appear in the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out
        // Destructures LocalData into the database, settings, mood repository, check-in repository
        // and strings.
        val (db, settings, moods, repository, strings) = LocalData("import_settings.json")
        val imports = ImportDataRepositoryImp(repository, quiet<WellbeingRepository>())
        WorkManager.initialize(app, Configuration.Builder()
            .setExecutor(Executors.newSingleThreadExecutor())
            .setWorkerFactory(object : WorkerFactory() {
                // Only ImportDataWorker is built here, over the same imports the model uses;
                // returning null for other workers lets WorkManager fall back to its default
                // creation.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                    if (workerClassName == ImportDataWorker::class.java.name) ImportDataWorker(imports, appContext, workerParameters) else null
            }).build())

        // Moods from the database; their capitalized names are what the CSV's Mood column holds.
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        // US locale keeps weekday and month names English whatever the JVM's default locale is.
        val format = DateTimeFormatter.ofPattern("yyyy EEE MMM d h:mm a", Locale.US)
        val first = LocalDateTime.of(2026, 12, 14, 9, 30)
        val second = LocalDateTime.of(2026, 12, 15, 18, 5)
        val csv = File(app.cacheDir, "checkins.csv")
        // The first row holds two moods joined by a semicolon, one people tag, one place tag, two
        // event tags, a weather value and a quoted note containing a comma; the second holds one
        // mood and empty fields.
        csv.writeText(
            "Date,Mood,Tags (People),Tags (Places),Tags (Events),Exercise,Sleep,Menstrual,Steps,Meditation,Weather,Temperature (F),Notes\n" +
                "${first.format(format)},${all[0].capitalizedName};${all[3].capitalizedName},\"Family\",\"Home\",\"Work;Music\",\"\",\"\",,\"\",,clear_sky,\"21.5\",\"a good, long day\"\n" +
                "${second.format(format)},${all[5].capitalizedName},\"\",\"\",\"\",\"\",\"\",,\"\",,,\"\",\"\"\n"
        )

        val vm = SecurityDataViewModel(repository, quiet<WellbeingRepository>(), settings, quiet<SecurityRepository>(), app,
            quiet<SettingsCollectorContract>(), imports)
        // Collects every event from eventFlow on MainScope, which only runs while the main looper
        // is idled.
        val events = mutableListOf<Any?>()
        val collecting = MainScope().launch { vm.eventFlow.collect { events += it } }
        val looper = shadowOf(Looper.getMainLooper())
        // Idles the main looper in 50 ms steps, with a short real sleep for the worker thread,
        // until done holds or 60 s pass; a timeout falls through to the assertions.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 60_000
            while (!done() && System.currentTimeMillis() < deadline) {
                looper.idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
        }

        // the file is read and the screen asked to confirm two check-ins
        runBlocking { loadCsvFile(vm, Uri.fromFile(csv)) }
        // Waits for the confirmation request to reach the collector.
        idleUntil { events.isNotEmpty() }
        // single() requires exactly one event so far: a Progress whose total is the CSV's row
        // count.
        val asked = events.single() as SecurityDataViewModel.Action.Progress
        assertEquals(2, asked.progress.total)

        // confirmed: the worker stores them, then the screen hears it is done
        vm.uiState.onConfirmImportCheckInClick()
        // Waits for the event after Progress; the collector is then cancelled so it stops running
        // on MainScope.
        idleUntil { events.size > 1 }
        collecting.cancel()
        assertEquals(SecurityDataViewModel.Action.Done, events.last())

        // Sorted by creation time so the first CSV row is at index 0.
        val stored = runBlocking { repository.observeCheckInsWithDetails().first() }.sortedBy { it.checkIn.localCreatedAt }
        assertEquals(2, stored.size)
        val day = stored[0]
        // The date parsed from the CSV becomes the check-in's local creation time.
        assertEquals(first, day.checkIn.localCreatedAt)
        // Both moods of the first row are kept, in CSV order.
        assertEquals(listOf(all[0].id, all[3].id), day.listMoods.map { it.id })
        // The quoted note keeps its inner comma instead of being split into two fields.
        assertEquals("a good, long day", day.checkIn.comment)
        assertEquals(WeatherType.CLEAR_SKY, day.weatherInfo?.weatherType)
        assertEquals(listOf("Family"), day.whoTags.map { it.name })
        assertEquals(listOf("Home"), day.whereTags.map { it.name })
        // Event tags are checked with containsAll, so neither their order nor any extra tags are
        // tested.
        assertTrue(day.whatTags.map { it.name }.containsAll(listOf("Work", "Music")))
        // The second row's single mood becomes the check-in's moodId.
        assertEquals(all[5].id, stored[1].checkIn.moodId)
        // Closing and clearing the singleton leaves no open database for the next test.
        db.close()
        Database.instance = null
    }
}
