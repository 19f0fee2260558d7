package org.lanmenia.telviren.checkinedit

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.Manifest
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.composable
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkin.CheckInRoute
import app.di2.AppComponent
import app.editimage.CheckInImageRoute
import app.editimage.EditImageScreen
import app.checkin.edit.weatherInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import obvavia.CheckInOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.freshComponent
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.host.isForecast
import app.weather.WeatherHost
import org.lanmenia.telviren.host.deviceLocation
import org.lanmenia.telviren.host.ixmeRenViewModel

/**
 * The photo of a saved check-in edited (the photo editor, as the check-in graph registers it),
 * and the weather of a new check-in (location, the weather service on this machine, stored with the check-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CameraEditJobsTest {
    private val app get() = testApp
    private val component by lazy { freshComponent() }
    /** Robolectric does not lay the window out by itself: the hosted screen is measured and laid out on each round. */
    private val screen = ScreenDriver(idleMs = 200, size = 1080 to 2160)
    private val checkIns get() = component.checkInRepositoryProvider.get()

    private val models = mutableListOf<IxmeRenViewModel>()
    private val editors = mutableListOf<EditImageViewModel>()

    /**
     * FileProvider keeps each authority's roots in a static cache; Robolectric gives every test new app folders, so the
     * roots an earlier test of this JVM cached would refuse this test's files.
     */
    @Before
    fun clearFileProviderRoots() {
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }

    /** The hosted screen is destroyed (its composition and collectors end) and the view models are cleared. */
    @After
    fun tearDown() {
        screen.close()
        models.forEach { it.viewModelScope.cancel() }
        editors.forEach { it.viewModelScope.cancel() }
    }

    private fun photoFile(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun saveCheckIn(photo: File): Long = runBlocking(Dispatchers.IO) {
        val mood = component.moodRepositoryProvider.get().getAllMoods()[2]
        checkIns.saveCheckIn(CheckIn(moodId = mood.id, photoUri = Uri.fromFile(photo).toString()), null, emptyList(), 0, 0, 0)!!.id
    }

    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }

    /** A photo editor view model that has loaded the check-in's photo (as when the detail page, showing it, opens the editor). */
    private fun loadedEditor(id: Long): EditImageViewModel {
        val vm = EditImageViewModel(checkIns, app, SavedStateHandle(mapOf("checkInId" to id)))
        editors += vm
        vm.viewModelScope.launch { vm.state.image.collect {} }
        screen.waitFor { vm.state.image.value != null }
        return vm
    }

    /**
     * The photo editor (EditImageScreen, as the check-in graph registers it) shows the check-in's photo; "Use
     * photo" keeps a copy in the app's files and goes back; "Delete" removes the photo and goes back. The camera view
     * of the editor (CameraX frames) does not run under Robolectric; the preview and its actions do.
     */
    @Test(timeout = 120_000)
    fun editPhotoKeepsACopyOrDeletesThePhoto() {
        val taken = photoFile("taken.jpeg")
        val first = saveCheckIn(taken)
        val second = saveCheckIn(photoFile("old.jpeg"))
        val models = mapOf(first to loadedEditor(first), second to loadedEditor(second))
        val nav = screen.host(home = CheckInRoute.CHECK_IN_ROUTE.route, open = CheckInImageRoute.ROUTE.replace("{checkInId}", "$first")) { n ->
            CheckInImageRoute.addNavGraphScreen(this) { entry -> EditImageScreen(n, models.getValue(entry.arguments!!.getLong("checkInId"))) }
        }
        screen.waitFor { screen.textNode("Use photo") != null && screen.textNode("Retake") != null }
        screen.tap("Use photo")
        screen.waitFor { stored(first)?.checkIn?.photoUri != Uri.fromFile(taken).toString() }
        val kept = stored(first)!!.checkIn.photoUri
        assertTrue(kept, kept.startsWith("content://org.lanmenia.telviren.fileprovider/"))
        screen.waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        val copies = File(app.filesDir, "images").listFiles().orEmpty().filter { it.name.startsWith("check_in_image_") }
        assertEquals(1, copies.size)
        assertEquals(64L, copies.single().length())

        nav.navigate(CheckInImageRoute.ROUTE.replace("{checkInId}", "$second"))
        screen.waitFor { screen.textNode("Delete") != null }
        screen.tap("Delete")
        screen.waitFor { stored(second)?.checkIn?.photoUri == "" }
        screen.waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
    }

    private var newCheckInMood = ""

    private fun newCheckInModel(log: AnalyticsLogger): IxmeRenViewModel {
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[4]
        newCheckInMood = mood.id
        return ixmeRenViewModel(component, mood.id, log).also { models += it }
    }

    /**
     * The new check-in's state as its screen collects it (the screen itself runs an endless mood animation, so the
     * view model is driven directly), until its mood is loaded.
     */
    private fun openNewCheckIn(model: IxmeRenViewModel) {
        val moodId = newCheckInMood
        model.viewModelScope.launch { model.uiState.mood.collect {} }
        model.viewModelScope.launch { model.weatherOption.collect {} }
        screen.waitFor { model.uiState.mood.value?.id == moodId }
    }

    /** With weather on, the device's location is sent to the weather service and its answer saved with the check-in. */
    @Test(timeout = 120_000)
    fun weatherOfANewCheckInIsFetchedAndSaved() {
        WeatherHost.start()
        run {
            deviceLocation()
            runBlocking { AppComponent.getSettingsHelper(component).setLocationSettings(CheckInOption.CELSIUS) }
            val model = newCheckInModel(TestLog())
            openNewCheckIn(model)
            screen.waitFor { model.weatherOption.value == CheckInOption.CELSIUS }
            model.uiState.onRequestWeatherData()
            screen.waitFor { model.weatherInfoState.value != null }
            assertTrue(isForecast(model.weatherInfoState.value!!.temp))
            model.uiState.onSaveCheckIn()
            // the weather row is written right after the check-in's
            screen.waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.singleOrNull()?.weatherInfo != null }
            val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single()
            assertTrue(isForecast(saved.weatherInfo!!.temp))
        }
    }
}
