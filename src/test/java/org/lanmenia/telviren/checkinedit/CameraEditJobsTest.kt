package org.lanmenia.telviren.checkinedit

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkin.CheckInRoute
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.editimage.CheckInImageRoute
import app.editimage.EditImageScreen
import app.checkin.describe.ActivitySource
import app.checkin.edit.EditHealthRoute
import app.checkin.edit.onValueSelected
import app.checkin.edit.sleep
import app.checkin.edit.steps
import app.checkin.edit.exercise
import app.checkin.edit.weatherInfo
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import obvavia.CheckInOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 42 (edit the photo of a saved check-in: the photo editor, as the check-in graph registers it),
 * 31 (a photo added to a new check-in is copied into the app's files; removing it deletes the copy) and 29 (the
 * weather of a new check-in: location, the weather service on this machine, stored with the check-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CameraEditJobsTest.TestApp::class)
class CameraEditJobsTest {
    /** The app's application type without the app's start-up: only the data layer and screens run. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val component by lazy {
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        AppComponent(ApplicationContextModule(app)).also {
            runBlocking(Dispatchers.IO) { it.moodRepositoryProvider.get().getAllMoods() }
        }
    }
    private val checkIns get() = component.checkInRepositoryProvider.get()

    /** Robolectric does not lay the window out by itself: the hosted screen is measured and laid out on each round. */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(200))
        if (::activity.isInitialized) activity.window.decorView.let { v ->
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 2160)
        }
        looper.idle()
    }

    /** Bounded: steps the main looper (Room and the IO work run on their own threads) until [done] or 30 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
        assertTrue("condition not reached in time; on screen: " + texts(), done())
    }

    private lateinit var activity: ComponentActivity
    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null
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
        controller?.pause()?.stop()?.destroy()
        models.forEach { it.viewModelScope.cancel() }
        editors.forEach { it.viewModelScope.cancel() }
        // the frame the composition asked for runs now: Robolectric drops what is still queued, and Compose's
        // (JVM-wide) frame dispatcher would then wait for it in every later test of this JVM
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(): List<String> =
        if (!::activity.isInitialized) emptyList() else nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Taps the text [text] (its own click action or the nearest clickable parent's). */
    private fun tap(text: String) {
        var node = textNode(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        assertNotNull("nothing clickable at '$text'", node)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun host(open: String, graph: NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    NavHost(nav, startDestination = CheckInRoute.CHECK_IN_ROUTE.route) {
                        composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-ins") }
                        graph(nav)
                    }
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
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
        waitFor { vm.state.image.value != null }
        return vm
    }

    /**
     * Job 42: the photo editor (EditImageScreen, as the check-in graph registers it) shows the check-in's photo; "Use
     * photo" keeps a copy in the app's files and goes back; "Delete" removes the photo and goes back. The camera view
     * of the editor (CameraX frames) does not run under Robolectric; the preview and its actions do.
     */
    @Test(timeout = 120_000)
    fun editPhotoKeepsACopyOrDeletesThePhoto() {
        val taken = photoFile("taken.jpeg")
        val first = saveCheckIn(taken)
        val second = saveCheckIn(photoFile("old.jpeg"))
        val models = mapOf(first to loadedEditor(first), second to loadedEditor(second))
        val nav = host(CheckInImageRoute.ROUTE.replace("{checkInId}", "$first")) { n ->
            CheckInImageRoute.addNavGraphScreen(this) { entry -> EditImageScreen(n, models.getValue(entry.arguments!!.getLong("checkInId"))) }
        }
        waitFor { textNode("Use photo") != null && textNode("Retake") != null }
        tap("Use photo")
        waitFor { stored(first)?.checkIn?.photoUri != Uri.fromFile(taken).toString() }
        val kept = stored(first)!!.checkIn.photoUri
        assertTrue(kept, kept.startsWith("content://org.lanmenia.telviren.fileprovider/"))
        waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        val copies = File(app.filesDir, "images").listFiles().orEmpty().filter { it.name.startsWith("check_in_image_") }
        assertEquals(1, copies.size)
        assertEquals(64L, copies.single().length())

        nav.navigate(CheckInImageRoute.ROUTE.replace("{checkInId}", "$second"))
        waitFor { textNode("Delete") != null }
        tap("Delete")
        waitFor { stored(second)?.checkIn?.photoUri == "" }
        waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
    }

    /** The weather port, retried a while when a previous server of this JVM still holds it. */
    private fun bindWeatherPort(): HttpServer {
        repeat(50) {
            try {
                return HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
            } catch (e: java.net.BindException) {
                Thread.sleep(200)
            }
        }
        return HttpServer.create(InetSocketAddress("127.0.0.1", 8089), 0)
    }

    /** The weather service on this machine (the app's weather_api_base_url): answers 71.5 °F and records each query. */
    private fun weatherServer(asked: MutableList<String>): HttpServer = bindWeatherPort().apply {
            createContext("/data/2.5/weather") { ex ->
                asked += ex.requestURI.query
                val body = """{"coord":{"lat":52.5,"lon":13.4},"weather":[{"id":801,"main":"Clouds","description":"few clouds","icon":"02d"}],
                    "main":{"temp":71.5,"feels_like":70.0,"pressure":1012,"humidity":40},"visibility":10000,
                    "wind":{"speed":3.5,"deg":200},"dt":1,"clouds":{"all":20},"sys":{"country":"DE","sunrise":1,"sunset":2},
                    "timezone":"3600"}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }

    /** Location permission granted and a network fix at 52.5, 13.4. */
    private fun deviceLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 52.5; longitude = 13.4 })
    }

    private var newCheckInMood = ""

    private fun newCheckInModel(log: AnalyticsLogger): IxmeRenViewModel {
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[4]
        newCheckInMood = mood.id
        return IxmeRenViewModel(app, moods, component.customTagRepositoryProvider.get(), component.audioRecorderProvider.get(),
            component.audioPlayerProvider.get(), component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(), log,
            component.sessionRepositoryProvider.get(), checkIns, component.journeyRepositoryProvider.get(),
            component.groupRepositoryProvider.get(), component.authUserServiceProvider.get(), component.authRepositoryProvider.get(),
            AppComponent.getSettingsHelper(component), component.obvaViaRepositoryProvider.get(),
            component.reflectRepositoryProvider.get(), component.reflectSummaryRepositoryProvider.get(),
            SavedStateHandle(mapOf("moodId" to mood.id))).also { models += it }
    }

    /**
     * The new check-in's state as its screen collects it (the screen itself runs an endless mood animation, so the
     * view model is driven directly), until its mood is loaded.
     */
    private fun openNewCheckIn(model: IxmeRenViewModel) {
        val moodId = newCheckInMood
        model.viewModelScope.launch { model.uiState.mood.collect {} }
        model.viewModelScope.launch { model.weatherOption.collect {} }
        waitFor { model.uiState.mood.value?.id == moodId }
    }

    /** Job 31: the picked photo is copied into the app's files and saved with the check-in; a removed photo's copy is deleted. */
    @Test(timeout = 120_000)
    fun photoOfANewCheckInIsCopiedAndSaved() {
        val log = Log()
        val model = newCheckInModel(log)
        openNewCheckIn(model)
        model.uiState.onSetBackgroundImage(Uri.fromFile(photoFile("picked.jpeg")))
        waitFor { model.backgroundImageState.value?.scheme == "content" }
        val first = File(File(app.filesDir, "images"), model.backgroundImageState.value!!.lastPathSegment!!)
        assertTrue(first.path, first.isFile)
        assertTrue(AnalyticsEvent.CHECK_IN_ADD_PHOTO in log.events)
        model.uiState.onDeleteBackgroundImage()
        waitFor { model.backgroundImageState.value == null }
        assertFalse(first.exists())
        model.uiState.onSetBackgroundImage(Uri.fromFile(photoFile("picked2.jpeg")))
        waitFor { model.backgroundImageState.value?.scheme == "content" }
        val kept = model.backgroundImageState.value.toString()
        model.uiState.onSaveCheckIn()
        waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.isNotEmpty() }
        assertEquals(kept, runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkIn.photoUri)
    }

    /** Job 29: with weather on, the device's location is sent to the weather service and its answer saved with the check-in. */
    @Test(timeout = 120_000)
    fun weatherOfANewCheckInIsFetchedAndSaved() {
        val asked = mutableListOf<String>()
        val server = weatherServer(asked)
        try {
            deviceLocation()
            runBlocking { AppComponent.getSettingsHelper(component).setLocationSettings(CheckInOption.CELSIUS) }
            val model = newCheckInModel(Log())
            openNewCheckIn(model)
            waitFor { model.weatherOption.value == CheckInOption.CELSIUS }
            model.uiState.onRequestWeatherData()
            waitFor { model.weatherInfoState.value != null }
            assertTrue(asked.single(), asked.single().contains("lat=52.5") && asked.single().contains("lon=13.4"))
            assertEquals(71.5f, model.weatherInfoState.value!!.temp!!, 0.01f)
            model.uiState.onSaveCheckIn()
            // the weather row is written right after the check-in's
            waitFor { runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.singleOrNull()?.weatherInfo != null }
            val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single()
            assertEquals(71.5f, saved.weatherInfo!!.temp!!, 0.01f)
        } finally {
            server.stop(0)
        }
    }
}
