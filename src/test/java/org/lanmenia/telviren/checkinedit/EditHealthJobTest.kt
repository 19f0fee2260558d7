/*
 * Robolectric tests drive the weather & health editor of a saved check-in through a hosted
 * navigation graph. Each test first saves a check-in with sleep 420, exercise 30 and steps 5000.
 * The route builds its own view model, which the test captures and then polls through its state
 * flows until the stored values load. The test then acts through the view model or by tapping, and
 * reads the results back from the repository. Teardown closes the hosted screen before cancelling
 * view model scopes.
 */
package org.lanmenia.telviren.checkinedit

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkin.CheckInRoute
import app.di2.AppComponent
import app.checkin.describe.ActivitySource
import app.checkin.edit.EditHealthRoute
import app.checkin.edit.onValueSelected
import app.checkin.edit.sleep
import app.checkin.edit.steps
import app.checkin.edit.exercise
import app.checkin.edit.weatherInfo
import app.checkin.edit.temperatureUnit
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import obvavia.CheckInOption
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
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

/** The weather & health editor of a saved check-in (EditHealthRoute), with the weather service on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class EditHealthJobTest {
    private val app get() = testApp
    private val component by lazy { freshComponent() }
    /**
     * tasks bounds how many looper tasks the driver steps on each round, as the camera tests do
     * with their endless mood animation.
     */
    private val screen = ScreenDriver(tasks = 200, windows = true)
    private val checkIns get() = component.checkInRepositoryProvider.get()

    private val models = mutableListOf<IxmeRenViewModel>()

    /** The hosted screen is destroyed (its composition and collectors end) and the view models are cleared. */
    @After
    fun tearDown() {
        screen.close()
        models.forEach { it.viewModelScope.cancel() }
    }

    /**
     * Reads run on Dispatchers.IO, off the main looper the driver steps; inside waitFor each round
     * re-reads the database, and a missing check-in yields null.
     */
    private fun stored(id: Long) = runBlocking(Dispatchers.IO) { checkIns.getCheckIn(id) }

    /**
     * The weather & health editor of a saved check-in shows its stored values; a changed sleep value and
     * the weather fetched where the device is are stored with the check-in on Save, and the editor closes.
     */
    @Test(timeout = 120_000)
    fun editHealthAndWeatherOfASavedCheckIn() {
        // The three numbers are read back as sleep 420, exercise 30 and steps 5000 by the wait
        // below.
        val id = runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods()[1]
            checkIns.saveCheckIn(CheckIn(moodId = mood.id), null, emptyList(), 420, 30, 5000)!!.id
        }
        // The service is started before the editor opens so the weather it fetches for the
        // device's location comes from this machine.
        WeatherHost.start()
        run {
            deviceLocation()
            // Assigned only when the route composes; reading it before the graph has composed
            // would throw.
            lateinit var vm: EditHealthViewModel
            val nav = screen.host(home = CheckInRoute.CHECK_IN_ROUTE.route, open = EditHealthRoute.route.replace("{checkInId}", "$id")) { n ->
                EditHealthRoute.addNavGraphScreen(this) {
                    // viewModel keyed to the back stack entry gives createSavedStateHandle the
                    // route's checkInId argument.
                    vm = viewModel {
                        EditHealthViewModel(component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(),
                            checkIns, TestLog(), createSavedStateHandle(), AppComponent.getSettingsHelper(component))
                    }
                    EditHealthRoute(n, vm)
                }
            }
            screen.waitFor { vm.uiState.sleep.value == 420 && vm.uiState.steps.value == 5000 && vm.uiState.exercise.value == 30 }
            // Only sleep changes (420 to 480), so steps must still read 5000 after Save.
            vm.uiState.onValueSelected(480, ActivitySource.SLEEP)
            vm.uiState.onRequestWeatherData()
            screen.waitFor { isForecast(vm.uiState.weatherInfo.value?.temp) }
            screen.tap("Save")
            // Both the new sleep and a weather row are polled together, so the assertions below
            // never see a half-written save.
            screen.waitFor { stored(id)?.checkInHealthData?.sleepTime == 480 && stored(id)?.weatherInfo != null }
            assertTrue(isForecast(stored(id)!!.weatherInfo!!.temp))
            assertEquals(5000, stored(id)!!.checkInHealthData!!.stepsData)
            // Save also pops the editor, leaving the home route current.
            screen.waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        }
    }

    /**
     * The editor draws the first commit's pieces: its top bar ("Edit activity" with the settings button), the value
     * sheet (EditTaskContent, seeded with the check-in's own sleep) and the weather sheet (ObvaViaBottomSheet: a
     * typed temperature in Celsius is stored in Fahrenheit with the weather kind).
     */
    @Test(timeout = 120_000)
    fun editorDrawsTheFirstCommitsSheets() {
        val id = runBlocking(Dispatchers.IO) {
            val mood = component.moodRepositoryProvider.get().getAllMoods()[1]
            // Celsius is stored before the editor opens, so the view model's temperature unit
            // loads as Celsius, which the first wait checks.
            AppComponent.getSettingsHelper(component).setLocationSettings(CheckInOption.CELSIUS)
            checkIns.saveCheckIn(CheckIn(moodId = mood.id), null, emptyList(), 420, 30, 5000)!!.id
        }
        deviceLocation()
        lateinit var vm: EditHealthViewModel
        screen.host(home = CheckInRoute.CHECK_IN_ROUTE.route, open = EditHealthRoute.route.replace("{checkInId}", "$id")) { n ->
            EditHealthRoute.addNavGraphScreen(this) {
                vm = viewModel {
                    EditHealthViewModel(component.locationServiceProvider.get(), component.weatherRepositoryProvider.get(),
                        checkIns, TestLog(), createSavedStateHandle(), AppComponent.getSettingsHelper(component))
                }
                EditHealthRoute(n, vm)
            }
        }
        screen.waitFor { vm.uiState.sleep.value == 420 && vm.uiState.temperatureUnit.value == CheckInOption.CELSIUS }
        screen.waitFor { screen.textNode("Edit activity") != null }
        // each value button's label has the height its line needs (the button's height leaves it room: not cut)
        for (label in listOf("Sleep", "Exercise", "Weather --", "Steps")) {
            val layouts = mutableListOf<TextLayoutResult>()
            screen.textNode(label)!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            assertFalse(label, layouts.single().didOverflowHeight)
        }
        // More than one node may carry "Save" once a sheet is open; the last one in semantics
        // order is taken.
        fun lastSave() = screen.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Save" } == true }

        screen.tap("Sleep")
        screen.waitFor { screen.textNode("How long did you sleep?") != null }
        screen.tap(lastSave())
        screen.waitFor { screen.textNode("How long did you sleep?") == null }
        // Saving the sleep sheet untouched keeps the seeded 420.
        assertEquals(420, vm.uiState.sleep.value)

        screen.tap("Weather --")
        screen.waitFor { screen.textNode("What was the weather like?") != null }
        // single() requires exactly one editable field in the weather sheet; SetText types "20"
        // into it.
        screen.nodes().single { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("20"))
        // The looper is drained so the typed value reaches state before Save is tapped.
        screen.idle()
        screen.tap(lastSave())
        // 20 °C becomes 20 × 9 / 5 + 32 = 68 °F, an exact float, so equality holds.
        screen.waitFor { vm.uiState.weatherInfo.value?.temp == 68f }
        assertEquals(800, vm.uiState.weatherInfo.value!!.weatherId)
    }
}
