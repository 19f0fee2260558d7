/*
 * Exercises the research survey and wellbeing survey screens against in-memory collaborators:
 * Surveys serves one SurveyRemote and records every submitted answer map, place reports one fixed
 * location, and geocoder answers any coordinates with one fixed code. Each research survey test
 * builds a SurveyViewModel with the survey id in its SavedStateHandle and hosts SurveyScreen in a
 * NavHost, so reaching the completed route can be observed. The test then drives the screen
 * through ScreenDriver by tapping visible text. Results are checked on what Surveys.sent captured
 * and on the TestLog's analytics events. The location-off test skips the screen and drains the
 * model's event channel directly. The wellbeing test builds its repository as a dynamic proxy that
 * answers only getMoodList.
 */
package org.lanmenia.telviren.research

import analytics.AnalyticsEvent
import android.location.Location
import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.data.LocationRepository
import app.di2.InjectedApplication
import app.location.LocationClient
import app.location.LocationState
import app.remote2.Resource
import app.repository.ResourceStringProvider
import app.survey.SurveyQuestionRepository
import app.theme.AppTheme
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import model.MoodFrequency
import network.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.data.remote.model.LocationAddress
import org.lanmenia.telviren.data.remote.model.LocationResult
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.data.remote.model.SurveyRemote
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen
import org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.wellbeing.survey.WellBeingSurveyContent
import survey.SurveyAnswer
import survey.SurveyAnswerWrapper
import surveynav.SurveyNavRoute
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.junit.Rule

/**
 * Research survey: a one-choice, a several-choice and a postal-code question answered on the screen, the
 * code filled from the location; the answers are sent and the completed screen opens. Wellbeing survey:
 * each page asks about its mood by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ResearchSurveyTest {
    @get:Rule
    val screen = ScreenDriver(merged = true)

    /** Serves one survey and keeps what is sent. */
    private class Surveys(val survey: SurveyRemote) : SurveyQuestionRepository {
        // One entry per submit call; the tests expect exactly one, so a second submission would
        // fail their single().
        val sent = mutableListOf<Map<String, SurveyAnswerWrapper>>()
        // Emits Loading before the outcome, so the model passes through its loading state; any id
        // other than the served survey's gets an Error.
        override fun getSurvey(id: String): Flow<Resource<SurveyRemote>> =
            flowOf(Resource.Loading, if (id == survey.id) Resource.Success(survey) else Resource.Error("none"))
        // The answers are recorded when submit is called, before the returned flow is collected.
        override fun submit(id: String, version: Int, answers: Map<String, SurveyAnswerWrapper>): Flow<Resource<Unit>> {
            sent += answers
            return flowOf(Resource.Loading, Resource.Success(Unit))
        }
    }

    /**
     * Every request gets one LocationAvailable at a fixed coordinate, whatever count is asked for.
     */
    private val place = object : LocationClient {
        override fun locationUpdates(count: Int): Flow<LocationState> =
            flowOf(LocationState.LocationAvailable(Location("test").apply { latitude = 49.8; longitude = 24.0 }))
        override fun requestLocation(): Flow<LocationState> = locationUpdates(1)
    }

    /**
     * The coordinates are ignored: any lookup yields the address 79009, which the screen must show
     * after onFetchPostalCode.
     */
    private val geocoder = object : LocationRepository {
        override fun fetchLocationResult(lat: Double, lon: Double): Flow<NetworkResult<LocationResult>> =
            flowOf(NetworkResult.Success(LocationResult(LocationAddress("79009"))))
    }

    @Test(timeout = 120000)
    fun questionsAreAnsweredAndTheCompletedScreenOpens() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        // Three questions, one of each type checked here: radio for one choice, checkbox for
        // several, and postalCode, whose single option has its third argument true.
        val surveys = Surveys(SurveyRemote(id = "s1", version = 2, questions = listOf(
            SurveyQuestionRemote("q1", "radio", "How do you sleep?", listOf(SurveyOptionRemote("good", "Well", false), SurveyOptionRemote("bad", "Badly", false))),
            SurveyQuestionRemote("q2", "checkbox", "What helps you?", listOf(SurveyOptionRemote("walk", "Walks", false), SurveyOptionRemote("read", "Reading", false))),
            SurveyQuestionRemote("q3", "postalCode", "Your postal code?", listOf(SurveyOptionRemote("code", "Postal code", true))),
        )))
        val log = TestLog()
        // The SavedStateHandle's id must match the served survey's id s1; any other id makes
        // getSurvey return an Error.
        val model = SurveyViewModel(surveys, geocoder, place, ResourceStringProvider(app), log, SavedStateHandle(mapOf("id" to "s1")))
        lateinit var nav: NavHostController
        screen.show(themed = false) {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "survey") {
                    composable("survey") { SurveyScreen(nav, model) }
                    composable(SurveyNavRoute.completed.route) { Text("completed") }
                }
            }
        }
        // The first question appears only after getSurvey's Success has been collected and
        // composed.
        screen.waitFor { "How do you sleep?" in screen.texts() }

        // a one-choice question goes on by itself once answered
        screen.tap("Badly")
        // No Continue tap is made here, because choosing a radio option moves on by itself.
        screen.waitFor { "What helps you?" in screen.texts() }
        screen.tap("Walks")
        screen.tap("Reading")
        // Checkbox choices toggle: Walks on, Reading on, Walks off, which leaves only Reading, as
        // asserted on q2 below.
        screen.tap("Walks") // tapped again: no longer chosen
        screen.tap("Continue")
        screen.waitFor { "Your postal code?" in screen.texts() }

        // the keypad types the code; the location button fills it from where the device is
        screen.tap("7")
        screen.tap("9")
        // The keypad's taps accumulate into one shown string, 7 then 9 giving 79.
        assertTrue("79" in screen.texts())
        // Called on the model directly rather than through the location button, so no permission
        // request takes place. It reads place and then geocoder, and the typed 79 gives way to
        // 79009.
        model.uiState.onFetchPostalCode("q3", "")
        screen.waitFor { "79009" in screen.texts() }
        screen.tap("Continue")
        screen.waitFor { nav.currentDestination?.route == SurveyNavRoute.completed.route }

        // A single submission is expected for the whole survey; its map is keyed by question id.
        val sent = surveys.sent.single()
        // The radio answer carries its option id and label, with a null third field.
        assertEquals(listOf(SurveyAnswer("bad", "Badly", null)), sent.getValue("q1").answers)
        // Only the choices standing at submission are sent, so Walks, chosen and then cleared, is
        // absent.
        assertEquals(listOf(SurveyAnswer("read", "Reading", null)), sent.getValue("q2").answers)
        // Only the postal code answer's text is checked, and it must hold the looked-up code.
        assertEquals("79009", sent.getValue("q3").answers.single().text)
        assertTrue(AnalyticsEvent.SURVEY_COMPLETED in log.events)
    }

    /** A postal code corrected with the keypad's delete key is sent as it then reads, not as the question's title. */
    @Test(timeout = 120000)
    fun postalCodeCorrectedWithDeleteIsSent() {
        val surveys = Surveys(SurveyRemote(id = "s1", version = 2, questions = listOf(
            SurveyQuestionRemote("q3", "postalCode", "Your postal code?", listOf(SurveyOptionRemote("code", "Postal code", true))),
        )))
        val model = SurveyViewModel(surveys, geocoder, place, ResourceStringProvider(RuntimeEnvironment.getApplication() as InjectedApplication), TestLog(), SavedStateHandle(mapOf("id" to "s1")))
        lateinit var nav: NavHostController
        screen.show(themed = false) {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "survey") {
                    composable("survey") { SurveyScreen(nav, model) }
                    composable(SurveyNavRoute.completed.route) { Text("completed") }
                }
            }
        }
        screen.waitFor { "Your postal code?" in screen.texts() }
        screen.tap("7")
        screen.tap("9")
        screen.tap("4")
        // the delete key, the keypad's last, after 0
        val zero = screen.clickable(screen.textNode("0"))!!
        // The key taken is the sibling just after 0 under the same parent.
        screen.tap(zero.parent!!.children.let { keys -> keys[keys.indexOfFirst { it.id == zero.id } + 1] })
        screen.tap("Continue")
        screen.waitFor { nav.currentDestination?.route == SurveyNavRoute.completed.route }
        // 794 was typed and one digit deleted, so 79 is sent.
        assertEquals("79", surveys.sent.single().getValue("q3").answers.single().text)
    }

    /** A survey without questions opens on an empty question instead of failing. */
    @Test(timeout = 120000)
    fun aSurveyWithoutQuestionsOpens() {
        // what fails on the main thread, as a device's app would crash on it
        val crashes = mutableListOf<Throwable>()
        // The previous handler is kept so that exceptions on other threads still reach it, and so
        // it can be put back afterwards.
        val uncaught = Thread.getDefaultUncaughtExceptionHandler()
        // Only main-thread exceptions are collected; when no previous handler exists, exceptions
        // on other threads are dropped.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> if (t == Looper.getMainLooper().thread) crashes += e else uncaught?.uncaughtException(t, e) }
        val model = SurveyViewModel(Surveys(SurveyRemote(id = "s1")), geocoder, place, ResourceStringProvider(RuntimeEnvironment.getApplication() as InjectedApplication), TestLog(), SavedStateHandle(mapOf("id" to "s1")))
        screen.show(themed = false) { AppTheme { SurveyScreen(rememberNavController(), model) } }
        screen.waitFor { "Continue" in screen.texts() }
        // Restored before asserting, so the check below runs with the usual handler in place.
        Thread.setDefaultUncaughtExceptionHandler(uncaught)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Location off: the postal-code button clears loading and sends a NoOpEvent, and nothing is looked up. */
    @Test(timeout = 120000)
    fun postalCodeWithLocationOffClearsLoading() {
        val off = object : LocationClient {
            override fun locationUpdates(count: Int): Flow<LocationState> = flowOf(LocationState.UnavailableServices)
            override fun requestLocation(): Flow<LocationState> = locationUpdates(1)
        }
        val model = SurveyViewModel(Surveys(SurveyRemote(id = "s1")), geocoder, off, ResourceStringProvider(RuntimeEnvironment.getApplication() as InjectedApplication), TestLog(), SavedStateHandle(mapOf("id" to "s1")))
        // The question id and current text are passed as the screen would pass them; the survey
        // itself has no questions, since no screen is shown.
        model.uiState.onFetchPostalCode("q3", "code")
        screen.idle()
        // tryReceive takes buffered events without suspending; the sequence ends at the first
        // failed receive, which yields the events in the order they were sent.
        val events = generateSequence { model.eventChannel.tryReceive().getOrNull() }.toList()
        assertTrue(events.toString(), SurveyViewModel.UiEvent.NoOpEvent in events)
        // last() takes the final loading event, so loading may be set on first but must end off;
        // with no loading event at all, last() throws.
        assertEquals(false, events.filterIsInstance<SurveyViewModel.UiEvent.SetLoadingEvent>().last().loading)
    }

    @After
    fun tearDown() {
        // Lets work posted during the test run out on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test(timeout = 120000)
    fun wellbeingPagesAskAboutTheirMood() {
        // Two moods give the survey two pages, so answering the first page must bring up the
        // second.
        val moods = listOf("calm", "lonely").map { Mood(id = it, name = it, description = "", energy = 0.0, pleasantness = 0.0, tile = MoodCoordinates(0, 0)) }
        // A dynamic proxy implements the whole interface with one handler. Only getMoodList is
        // served, and any other method the model calls fails the test, naming that method.
        val store = java.lang.reflect.Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, m, _ ->
            if (m.name == "getMoodList") flowOf(moods) else error("not used here: ${m.name}")
        } as WellbeingRepository
        val model = WellBeingSurveyViewModel(store)
        screen.show { WellBeingSurveyContent(model.surveyActions) }
        // The name is matched between spaces, so calm must appear as a separate word inside the
        // page's question text.
        screen.waitFor { screen.texts().any { " calm " in it } }

        // The choice is found through the string resource, so the test follows the app's wording.
        screen.tap(RuntimeEnvironment.getApplication().getString(org.lanmenia.telviren.R.string.wellbeing_frequency_a_little))
        screen.waitFor { screen.texts().any { " lonely " in it } }
        // Scores are keyed by mood id, and the tap on the first page stores A_LITTLE for calm
        // before the page turns.
        assertEquals(MoodFrequency.A_LITTLE, model.surveyActions.selectedMoodScores.value["calm"])
    }
}
