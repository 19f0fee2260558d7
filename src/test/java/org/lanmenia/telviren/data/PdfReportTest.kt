/*
 * Drives the analyze tab's share-PDF action end to end on Robolectric. Two check-ins are saved
 * through the repository from LocalData and grouped into weekly windows. An AnalyzeViewModel is
 * built with proxy stubs for the collaborators the report does not use. LaunchSharePdfAction is
 * then invoked with a granted storage permission, and the main looper is pumped until a chooser
 * intent is started or the view model emits an event. The test then checks the written file's PDF
 * header and, through PagesOnBitmaps, that the last finished page was drawn on.
 */
package org.lanmenia.telviren.data

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.junit.Assert.assertFalse
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.data.converter.AllTimeRange
import app.data.converter.HasValue
import app.di2.InjectedApplication
import app.repository.CustomTagRepositoryImp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import java.io.File
import java.io.OutputStream
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flowOf
import java.lang.reflect.Proxy
import analytics.AnalyticsLogger
import app.filter.AnalyzeConfigurationsRepositoryImp
import app.settings.devmode.SettingsCollectorContract
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.analyze.LaunchSharePdfAction
import org.lanmenia.telviren.screens.home.analyze.timeWindows
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.lanmenia.telviren.host.PagesOnBitmaps
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.LocalData

/**
 * The analyze tab's share button lays out the window's PDF report (summary, then each check-in of the window)
 * and offers the written file to share. Robolectric's PdfDocument has no native document: the host's [PagesOnBitmaps]
 * stands in for it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp::class, shadows = [PagesOnBitmaps::class])
class PdfReportTest {
    /**
     * A getter, so each use reads the application Robolectric installed for this test.
     */
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()

    /** An interface whose flows are empty / off and whose other members do nothing. */
    private inline fun <reified T> quiet(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        when {
            // getAllSurveysFlow is matched by name and answered with an empty list; any other
            // Flow-returning method gets a one-value flow of false, and every other call returns
            // null.
            method.name == "getAllSurveysFlow" -> flowOf(emptyList<Any>())
            method.returnType == kotlinx.coroutines.flow.Flow::class.java -> flowOf(false)
            else -> null
        }
    } as T

    /**
     * The loop below may wait up to a minute for the share sheet, so the overall limit is set well
     * beyond that.
     */
    @Test(timeout = 180000)
    fun shareWritesThePdfOfTheWindow() {
        // LocalData yields five parts in this order: the database, settings, mood repository,
        // check-in repository and string provider.
        val (db, settings, moods, repository, strings) = LocalData("report_settings.json")
        val all = runBlocking(Dispatchers.IO) { moods.getAllMoods() }
        // Two check-ins two hours apart, with no weather, no tags and zero health values, so the
        // report's content comes from the check-ins and their moods.
        runBlocking(Dispatchers.IO) {
            repository.saveCheckIn(CheckIn(moodId = all[0].id, createdAt = OffsetDateTime.now()), null, emptyList(), 0, 0, 0)
            repository.saveCheckIn(CheckIn(moodId = all[3].id, createdAt = OffsetDateTime.now().minusHours(2)), null, emptyList(), 0, 0, 0)
        }
        // Waits on the details flow until both saved check-ins are in it, since the flow may first
        // emit a shorter list.
        val checkIns = runBlocking { repository.observeCheckInsWithDetails().first { it.size == 2 } }
        // Splits the check-ins into weekly windows; the pager below has one page per window.
        val windows = AllTimeRange.WEEKLY.timeWindows(checkIns, emptyList())
        // A permission already granted, so the action writes the file without asking for storage
        // access.
        val granted = object : PermissionState {
            override val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() {}
        }
        val tags = CustomTagRepositoryImp(db.customTagDao(), strings)
        // Only the tag repository, check-in repository, configurations repository and settings are
        // real; the other three collaborators are quiet proxies.
        val vm = AnalyzeViewModel(app, quiet<AnalyticsLogger>(), quiet<WellbeingRepository>(), AnalyzeConfigurationsRepositoryImp(),
            quiet<SettingsCollectorContract>(), tags, repository, settings)
        val events = mutableListOf<Any>()
        // Collects the view model's events on the main dispatcher, which under Robolectric only
        // runs when the main looper is idled.
        val collecting = MainScope().launch { vm.eventFlow.collect { events += it } }
        // Starts the share on page 0, the first window, with the state holders a screen would
        // pass; the work it launches on MainScope runs as the looper is idled below.
        LaunchSharePdfAction(MainScope(), app, PagerState(0) { windows.size }, granted,
            vm.uiState, mutableStateOf(checkIns), mutableStateOf<HasValue>(AllTimeRange.WEEKLY), mutableStateOf(windows)).invoke()
        val looper = shadowOf(Looper.getMainLooper())
        var chooser: Intent? = null
        val deadline = System.currentTimeMillis() + 60_000
        // Advances the main looper 50 ms at a time until an activity is started, an event arrives,
        // or 60 seconds of wall time have passed.
        while (chooser == null && events.isEmpty() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            chooser = shadowOf(app).nextStartedActivity
        }
        // Stops the collector before the assertions so it does not outlive the test.
        collecting.cancel()
        // No events are expected while the report is written and shared.
        assertEquals(emptyList<Any>(), events)
        assertNotNull("no share sheet", chooser)
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the real share intent, whose stream is the written file's Uri.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Only the Uri's last path segment is used, so the report must be written directly in the
        // cache directory.
        val file = File(app.cacheDir, uri.lastPathSegment!!)
        assertTrue(file.exists() && file.length() > 0)
        // Every PDF file begins with these four bytes.
        assertEquals("%PDF", file.readBytes().copyOfRange(0, 4).decodeToString())
        // two pages finished: the 1-pixel measuring page and the report, as tall as the summary and both check-ins
        val report = PagesOnBitmaps.finished.last()
        // The report page is 1000 wide; its height grows with the summary and the check-ins laid
        // out on it.
        assertEquals(1000, report.width)
        assertTrue("report height ${report.height}", report.height > 100)
        // the page was filled with the (opaque) background, then text and mood shapes were drawn on it
        val colors = (0 until report.height step 4).flatMap { y -> (0 until report.width step 4).map { x -> report.getPixel(x, y) } }.toSet()
        // A fully opaque corner shows the background fill reached the page edge.
        assertEquals(255, Color.alpha(report.getPixel(0, 0)))
        // A filled background alone gives one colour; three or more shows text and shapes were
        // drawn over it.
        assertFalse("nothing drawn on the page: $colors", colors.size < 3)
        // Closes the database LocalData opened and clears the singleton for later tests.
        db.close()
        Database.instance = null
    }
}
