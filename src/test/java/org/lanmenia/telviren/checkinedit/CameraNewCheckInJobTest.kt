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
import androidx.camera.lifecycle.ProcessCameraProvider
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
import org.lanmenia.telviren.host.deviceLocation
import org.lanmenia.telviren.host.ixmeRenViewModel

/**
 * A photo taken in the camera view of a new check-in (copied into the app's files; removing it deletes the
 * copy), in a class, and so a JVM, of its own: the camera view binds CameraX, whose threads outlive the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CameraNewCheckInJobTest {
    private val app get() = testApp
    private val component by lazy { freshComponent() }
    private val screen = ScreenDriver(idleMs = 200, size = 1080 to 2160)
    private val checkIns get() = component.checkInRepositoryProvider.get()
    private var newCheckInMood = ""
    private val models = mutableListOf<IxmeRenViewModel>()

    @After
    fun tearDown() {
        screen.close()
        models.forEach { it.viewModelScope.cancel() }
    }

    private fun photoFile(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun newCheckInModel(log: AnalyticsLogger): IxmeRenViewModel {
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[4]
        newCheckInMood = mood.id
        return ixmeRenViewModel(component, mood.id, log).also { models += it }
    }

    /** The device's back camera, as Camera2 reports it (its characteristics that CameraX reads). */
    private fun backCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            // the zoom the camera takes, 1x to 4x
            set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, android.util.Range(1f, 4f))
            // output sizes by the HAL's formats: 0x21 BLOB (JPEG), 0x22 implementation-defined (preview), 0x23 YUV_420_888
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                for (format in 0x21..0x23) for (size in listOf(Size(1920, 1080), Size(640, 480), Size(320, 240))) addOutputSize(format, size)
            }.build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    /**
     * The journal page's photo slot opens the camera (the first commit's camera view); a picture kept there
     * with "Use photo" is copied into the app's files and attached, and the camera closes; a removed photo's copy is
     * deleted; the check-in is saved with its photo. The camera's frames do not run under Robolectric: the picture
     * comes from the camera screen's gallery button and goes through the same preview as a taken one.
     */
    @Test(timeout = 120_000)
    fun photoOfANewCheckInIsCopiedAndSaved() {
        val log = TestLog()
        val model = newCheckInModel(log)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        backCamera()
        // the flow's mood animation runs without end: the looper is stepped a bounded number of tasks
        screen.tasks = 400
        screen.host(home = CheckInRoute.CHECK_IN_ROUTE.route, open = "ixmeRen?moodId=$newCheckInMood") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
        }
        screen.waitFor { model.uiState.mood.value?.id == newCheckInMood }
        screen.tap(app.getString(R.string.next))
        val slot = app.getString(R.string.rec_empty_message_label)
        screen.waitFor { screen.describedNode(slot) != null }
        screen.tap(screen.describedNode(slot))
        // the camera screen: its zoom options over the gallery, shutter and switch buttons
        screen.waitFor { screen.textNode("1x") != null }
        // the gallery button: the first control after the zoom options
        val nodes = screen.nodes()
        val zoom = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "3x" } == true }
        screen.tap(nodes.drop(zoom).first { it.config.getOrNull(SemanticsActions.OnClick) != null })
        val picked = photoFile("picked.jpeg")
        val asked = shadowOf(screen.activity).nextStartedActivityForResult
        shadowOf(screen.activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picked)))
        screen.waitFor { screen.textNode("Use photo") != null }
        screen.tap("Use photo")
        screen.waitFor { model.backgroundImageState.value?.scheme == "content" }
        val first = File(File(app.filesDir, "images"), model.backgroundImageState.value!!.lastPathSegment!!)
        assertTrue(first.path, first.isFile)
        assertTrue(AnalyticsEvent.CHECK_IN_ADD_PHOTO in log.events)
        // the camera has closed: the journal page (its Next) is back
        screen.waitFor { screen.textNode("1x") == null && screen.textNode(app.getString(R.string.next)) != null }
        model.uiState.onDeleteBackgroundImage()
        screen.waitFor { model.backgroundImageState.value == null }
        assertFalse(first.exists())
        model.uiState.onSetBackgroundImage(Uri.fromFile(photoFile("picked2.jpeg")))
        screen.waitFor { model.backgroundImageState.value != null }
        val kept = model.backgroundImageState.value.toString()
        model.uiState.onSaveCheckIn()
        screen.waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.isNotEmpty() }
        assertEquals(kept, runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkIn.photoUri)
    }

    /**
     * The camera screen's "2x" zooms the camera whose preview is shown (the one the screen binds), not a controller
     * that no view shows.
     */
    @Test(timeout = 120_000)
    fun zoomOptionZoomsTheCameraInThePreview() {
        val model = newCheckInModel(TestLog())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        backCamera()
        screen.tasks = 400
        screen.host(home = CheckInRoute.CHECK_IN_ROUTE.route, open = "ixmeRen?moodId=$newCheckInMood") { n ->
            composable("ixmeRen?moodId={moodId}") { IxmeRenDestination(n, model) }
        }
        screen.waitFor { model.uiState.mood.value?.id == newCheckInMood }
        screen.tap(app.getString(R.string.next))
        val slot = app.getString(R.string.rec_empty_message_label)
        screen.waitFor { screen.describedNode(slot) != null }
        screen.tap(screen.describedNode(slot))
        screen.waitFor { screen.textNode("2x") != null }
        val cameras = ProcessCameraProvider.getInstance(app)
        screen.waitFor { cameras.isDone }
        val camera = cameras.get().availableCameraInfos.single()
        // the option's circle: the clickable node just before its label
        val nodes = screen.nodes()
        val label = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "2x" } == true }
        screen.tap(nodes.take(label).last { it.config.getOrNull(SemanticsActions.OnClick) != null })
        screen.waitFor(rounds = 50) { camera.zoomState.value?.zoomRatio == 2f }
    }
}
