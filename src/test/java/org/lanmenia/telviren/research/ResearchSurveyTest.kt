package org.lanmenia.telviren.research

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.wellbeing.survey.WellBeingSurveyContent
import survey.SurveyAnswer
import survey.SurveyAnswerWrapper
import surveynav.SurveyNavRoute

/**
 * Research survey (job 125): a one-choice, a several-choice and a postal-code question answered on the screen, the
 * code filled from the location; the answers are sent and the completed screen opens. Wellbeing survey (job 128):
 * each page asks about its mood by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResearchSurveyTest.TestApp::class)
class ResearchSurveyTest {
    /** The app's application type without the app's start-up. */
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

    /** Serves one survey and keeps what is sent. */
    private class Surveys(val survey: SurveyRemote) : SurveyQuestionRepository {
        val sent = mutableListOf<Map<String, SurveyAnswerWrapper>>()
        override fun getSurvey(id: String): Flow<Resource<SurveyRemote>> =
            flowOf(Resource.Loading, if (id == survey.id) Resource.Success(survey) else Resource.Error("none"))
        override fun submit(id: String, version: Int, answers: Map<String, SurveyAnswerWrapper>): Flow<Resource<Unit>> {
            sent += answers
            return flowOf(Resource.Loading, Resource.Success(Unit))
        }
    }

    private val place = object : LocationClient {
        override fun locationUpdates(count: Int): Flow<LocationState> =
            flowOf(LocationState.LocationAvailable(Location("test").apply { latitude = 49.8; longitude = 24.0 }))
        override fun requestLocation(): Flow<LocationState> = locationUpdates(1)
    }

    private val geocoder = object : LocationRepository {
        override fun fetchLocationResult(lat: Double, lon: Double): Flow<NetworkResult<LocationResult>> =
            flowOf(NetworkResult.Success(LocationResult(LocationAddress("79009"))))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private lateinit var activity: ComponentActivity

    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun screen() = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)

    private fun texts() = screen().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the (merged) node showing [text]. */
    private fun tap(text: String) {
        val node = screen().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Idles until [done], in a bounded number of rounds; each also lets real time pass (the repositories' IO threads, delay()). */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 500) { idle(); Thread.sleep(20) }
        assertTrue("not reached; on the screen: ${texts()}", done())
    }

    @Test(timeout = 120000)
    fun questionsAreAnsweredAndTheCompletedScreenOpens() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val surveys = Surveys(SurveyRemote(id = "s1", version = 2, questions = listOf(
            SurveyQuestionRemote("q1", "radio", "How do you sleep?", listOf(SurveyOptionRemote("good", "Well", false), SurveyOptionRemote("bad", "Badly", false))),
            SurveyQuestionRemote("q2", "checkbox", "What helps you?", listOf(SurveyOptionRemote("walk", "Walks", false), SurveyOptionRemote("read", "Reading", false))),
            SurveyQuestionRemote("q3", "postalCode", "Your postal code?", listOf(SurveyOptionRemote("code", "Postal code", true))),
        )))
        val log = Log()
        val model = SurveyViewModel(surveys, geocoder, place, ResourceStringProvider(app), log, SavedStateHandle(mapOf("id" to "s1")))
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "survey") {
                    composable("survey") { SurveyScreen(nav, model) }
                    composable(SurveyNavRoute.completed.route) { Text("completed") }
                }
            }
        }
        idleUntil { "How do you sleep?" in texts() }

        // a one-choice question goes on by itself once answered
        tap("Badly")
        idleUntil { "What helps you?" in texts() }
        tap("Walks")
        tap("Reading")
        tap("Walks") // tapped again: no longer chosen
        tap("Continue")
        idleUntil { "Your postal code?" in texts() }

        // the keypad types the code; the location button fills it from where the device is
        tap("7")
        tap("9")
        assertTrue("79" in texts())
        model.uiState.onFetchPostalCode("q3", "")
        idleUntil { "79009" in texts() }
        tap("Continue")
        idleUntil { nav.currentDestination?.route == SurveyNavRoute.completed.route }

        val sent = surveys.sent.single()
        assertEquals(listOf(SurveyAnswer("bad", "Badly", null)), sent.getValue("q1").answers)
        assertEquals(listOf(SurveyAnswer("read", "Reading", null)), sent.getValue("q2").answers)
        assertEquals("79009", sent.getValue("q3").answers.single().text)
        assertTrue(AnalyticsEvent.SURVEY_COMPLETED in log.events)
    }

    /** Location off: the postal-code button clears loading and sends a NoOpEvent, and nothing is looked up. */
    @Test(timeout = 120000)
    fun postalCodeWithLocationOffClearsLoading() {
        val off = object : LocationClient {
            override fun locationUpdates(count: Int): Flow<LocationState> = flowOf(LocationState.UnavailableServices)
            override fun requestLocation(): Flow<LocationState> = locationUpdates(1)
        }
        val model = SurveyViewModel(Surveys(SurveyRemote(id = "s1")), geocoder, off, ResourceStringProvider(RuntimeEnvironment.getApplication() as InjectedApplication), Log(), SavedStateHandle(mapOf("id" to "s1")))
        model.uiState.onFetchPostalCode("q3", "code")
        idle()
        val events = generateSequence { model.eventChannel.tryReceive().getOrNull() }.toList()
        assertTrue(events.toString(), SurveyViewModel.UiEvent.NoOpEvent in events)
        assertEquals(false, events.filterIsInstance<SurveyViewModel.UiEvent.SetLoadingEvent>().last().loading)
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test(timeout = 120000)
    fun wellbeingPagesAskAboutTheirMood() {
        val moods = listOf("calm", "lonely").map { Mood(id = it, name = it, description = "", energy = 0.0, pleasantness = 0.0, tile = MoodCoordinates(0, 0)) }
        val store = java.lang.reflect.Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, m, _ ->
            if (m.name == "getMoodList") flowOf(moods) else error("not used here: ${m.name}")
        } as WellbeingRepository
        val model = WellBeingSurveyViewModel(store)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { WellBeingSurveyContent(model.surveyActions) } }
        idleUntil { texts().any { " calm " in it } }

        tap(RuntimeEnvironment.getApplication().getString(org.lanmenia.telviren.R.string.wellbeing_frequency_a_little))
        idleUntil { texts().any { " lonely " in it } }
        assertEquals(MoodFrequency.A_LITTLE, model.surveyActions.selectedMoodScores.value["calm"])
    }
}
