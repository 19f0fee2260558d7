/*
 * Drives WellBeingSurveyViewModel over an in-memory repository. The model reads the moods from the
 * repository's moodList flow and collects one answer per mood through surveyActions. On
 * checkInCompleted it hands the whole answer map to setScoreByMoodName and asks handleNavigation
 * to open the done route. The survey screen is composed inside a NavHost that also holds the done
 * destination, so the final route change can be observed. Answers go straight through the actions
 * rather than by tapping, and the looper is idled after answering and after completion so
 * collection and navigation run.
 */
package org.lanmenia.telviren.research

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.handleNavigation
import app.research2.ResearchDoneRoute
import app.theme.AppTheme
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import model.MoodFrequency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.wellbeing.survey.WellBeingSurveyContent
import wellbeingsurvey.SurveyRoute

/** Wellbeing survey: one page per mood, an answer each; the last answer stores them all and opens the done screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WellBeingSurveyTest {
    /** Stands in for the wellbeing store (members the test does not reach throw): this one keeps the moods asked about and the answers. */
    private class Surveys(moods: List<Mood>) : WellbeingRepository by (java.lang.reflect.Proxy.newProxyInstance(WellbeingRepository::class.java.classLoader, arrayOf(WellbeingRepository::class.java)) { _, m, _ -> error("not used here: ${m.name}") } as WellbeingRepository) {
        // Each call to setScoreByMoodName appends one map, so a single entry means the answers
        // were stored exactly once.
        val stored = mutableListOf<Map<String, MoodFrequency>>()
        // These overrides cover the members the view model uses; any other call reaches the proxy
        // and fails with the method's name.
        override fun observeSurveys(): Flow<Result<Unit>> = emptyFlow()
        override suspend fun deleteAll() {}
        // A StateFlow already holding the moods, so the model sees the full list as soon as it
        // starts collecting.
        override val moodList: Flow<List<Mood>> = MutableStateFlow(moods)
        override fun setScoreByMoodName(scoreByMoodName: Map<String, MoodFrequency>) { stored += scoreByMoodName }
    }

    /**
     * Runs main-thread work for 300 ms of looper time so collection and navigation settle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A mood as the app's moods.json has it (its name is its id; the page shows its drawable mood_<name>). */
    private fun mood(id: String) = Mood(id = id, name = id, description = "", energy = 0.0, pleasantness = 0.0, tile = MoodCoordinates(0, 0))

    @Test(timeout = 120000)
    fun answersAreStoredAndTheDoneScreenOpens() {
        // Three moods give three pages; because each mood's name is also its id, the answers below
        // can be keyed by these strings.
        val surveys = Surveys(listOf(mood("calm"), mood("lonely"), mood("loved")))
        val model = WellBeingSurveyViewModel(surveys)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = SurveyRoute.SURVEY_ROUTE.route) {
                    composable(SurveyRoute.SURVEY_ROUTE.route) { WellBeingSurveyContent(model.surveyActions); handleNavigation(model, nav) }
                    composable(ResearchDoneRoute.DONE.route) { Text("done") }
                }
            }
        }
        idle()
        // The model exposes mood names, in the repository's order.
        assertEquals(listOf("calm", "lonely", "loved"), model.surveyActions.moodList.value)

        val actions = model.surveyActions
        actions.setMoodScore("calm", MoodFrequency.VERY_OFTEN)
        actions.setMoodScore("lonely", MoodFrequency.A_LITTLE)
        // answering a mood again replaces its answer
        actions.setMoodScore("lonely", MoodFrequency.NOT_AT_ALL)
        actions.setMoodScore("loved", MoodFrequency.SOMEWHAT)
        idle()
        // The map keeps one entry per mood, so the later NOT_AT_ALL has overwritten A_LITTLE.
        assertEquals(MoodFrequency.NOT_AT_ALL, actions.selectedMoodScores.value["lonely"])
        actions.checkInCompleted()
        idle()
        // All three answers arrive in one call, with lonely holding only its last answer.
        assertEquals(listOf(mapOf("calm" to MoodFrequency.VERY_OFTEN, "lonely" to MoodFrequency.NOT_AT_ALL, "loved" to MoodFrequency.SOMEWHAT)), surveys.stored)
        // handleNavigation moved the controller to the done destination after the answers were
        // stored.
        assertEquals(ResearchDoneRoute.DONE.route, nav.currentDestination?.route)
    }
}
