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

/** Job 43: the weather & health editor of a saved check-in (EditHealthRoute), with the weather service on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditHealthJobTest.TestApp::class)
class EditHealthJobTest {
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

    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) { looper.runOneTask() }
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

    /** The hosted screen is destroyed (its composition and collectors end) and the view models are cleared. */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        models.forEach { it.viewModelScope.cancel() }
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

    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }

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

    /**
     * Job 43: the weather & health editor of a saved check-in shows its stored values; a changed sleep value and
     * the weather fetched where the device is are stored with the check-in on Save, and the editor closes.
     */
    @Test(timeout = 120_000)
    fun editHealthAndWeatherOfASavedCheckIn() {
        val id = runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods()[1]
            checkIns.saveCheckIn(CheckIn(moodId = mood.id), null, emptyList(), 420, 30, 5000)!!.id
        }
        val asked = mutableListOf<String>()
        val server = weatherServer(asked)
        try {
            deviceLocation()
            lateinit var vm: EditHealthViewModel
            val nav = host(EditHealthRoute.route.replace("{checkInId}", "$id")) { n ->
                EditHealthRoute.addNavGraphScreen(this) {
                    vm = viewModel {
                        EditHealthViewModel(component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(),
                            checkIns, Log(), createSavedStateHandle(), AppComponent.getSettingsHelper(component))
                    }
                    EditHealthRoute(n, vm)
                }
            }
            waitFor { vm.uiState.sleep.value == 420 && vm.uiState.steps.value == 5000 && vm.uiState.exercise.value == 30 }
            vm.uiState.onValueSelected(480, ActivitySource.SLEEP)
            vm.uiState.onRequestWeatherData()
            waitFor { vm.uiState.weatherInfo.value?.temp == 71.5f }
            tap("Save")
            waitFor { stored(id)?.checkInHealthData?.sleepTime == 480 && stored(id)?.weatherInfo != null }
            assertEquals(71.5f, stored(id)!!.weatherInfo!!.temp!!, 0.01f)
            assertEquals(5000, stored(id)!!.checkInHealthData!!.stepsData)
            waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        } finally {
            server.stop(0)
        }
    }
}
