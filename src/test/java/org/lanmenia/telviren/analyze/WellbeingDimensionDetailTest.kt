/*
 * Checks that the wellbeing dimension detail screen, given a stored survey history and a chosen
 * survey day, shows that day's answers and a per-survey chart of the metric with the chosen day
 * selected. A stubbed repository serves two fixed surveys to a view model built directly with the
 * dimension and day in its saved state. The screen sits in a small nav graph, so the test can
 * reach it through its route and check that back returns to the start destination. The test closes
 * the shared database and clears its singleton, so the next test opens a fresh instance.
 */
package org.lanmenia.telviren.analyze

import androidx.test.core.app.ApplicationProvider
import app.di2.InjectedApplication
import app.repository.MoodRepositoryImp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.lanmenia.telviren.data.local.Database
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analyze.metric.AnalyzeWellbeingDimensionRoute
import app.analyze.metric.WellbeingDimensionDetailScreen
import app.wellbeing.WellbeingMetric
import java.lang.reflect.Proxy
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.flowOf
import model.MoodFrequency
import model.MoodQuestion
import model.ScoreEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import org.lanmenia.telviren.screens.home.analyze.study.detail.WellbeingDimensionDetailViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.await

/** One wellbeing dimension's scores over the stored surveys, the chosen survey day selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WellbeingDimensionDetailTest {
    /**
     * Moves the main looper's clock on by 500 ms and runs every task that becomes due, so
     * navigation and composition can settle between steps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test(timeout = 120000)
    fun scoresOfTheDimensionWithTheSurveyDaySelected() {
        val app: InjectedApplication = ApplicationProvider.getApplicationContext()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Removes any database file left by an earlier test before getInstance is called.
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        // two moods the inclusion questions ask about: a pleasant one and a reverse-scored one
        val (calm, tired) = runBlocking(Dispatchers.IO) { MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao()).getAllMoods() }
            .let { all -> listOf("supported", "lonely").map { name -> all.first { it.name == name } } }
        // Both questions use the first metric and its dimension, so the view model's per-metric
        // maps should hold just this key.
        val metric = WellbeingMetric.entries.first()
        val dimension = metric.dimension
        val questions = listOf(MoodQuestion(calm, metric, dimension), MoodQuestion(tired, metric, dimension))
        val today = OffsetDateTime.now()
        // a survey a week ago (both moods "somewhat") and today's, where the second mood was left unanswered
        val surveys = listOf(
            CheckInRecord(1, "a", today.minusDays(7), null, false, questions.map { ScoreEntry(it.hashCode().toLong(), it, MoodFrequency.SOMEWHAT) }),
            CheckInRecord(2, "b", today, null, false, listOf(ScoreEntry(3, questions[0], MoodFrequency.VERY_OFTEN))),
        )
        // A dynamic proxy stands in for the interface. Only the two survey and question flows
        // return data, and every other method returns null, so the view model must need no other
        // call here.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WellbeingRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getAllSurveysFlow" -> flowOf(surveys)
                "getQuestions" -> flowOf(questions)
                else -> null
            }
        } as WellbeingRepository
        // The view model reads the dimension and the chosen day, as an epoch-day Long, from this
        // handle. Nav arguments are not used to build it.
        val vm = WellbeingDimensionDetailViewModel(repository,
            SavedStateHandle(mapOf("dimension" to dimension, "surveyDate" to LocalDate.now().toEpochDay())))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "analyze") {
                composable("analyze") { Text("analyze") }
                // The screen gets the same vm instance, so the nav route only has to match and
                // parse its arguments.
                AnalyzeWellbeingDimensionRoute.addNavGraphWithDefaults(this) { WellbeingDimensionDetailScreen(nav, vm) }
            }
        }
        idle()
        // The route string puts the dimension and today's epoch day into the path. The assertion
        // below checks that the graph parsed surveyDate back as a Long.
        nav.navigate("analyzeRoute/wellbeing/dimension/$dimension/${LocalDate.now().toEpochDay()}")
        idle()
        assertEquals(LocalDate.now().toEpochDay(), nav.currentBackStackEntry?.arguments?.getLong("surveyDate"))

        // dimensionDetail is read after navigation, and its flows are awaited below until they
        // hold the expected sizes.
        val state = vm.dimensionDetail
        assertEquals(dimension, state.dimension)
        // today's answers: the unanswered mood counts as "not at all"
        val answers = state.scoresByMood.await(vm) { it[metric]?.size == 2 }.getValue(metric)
        assertEquals(listOf(calm to MoodFrequency.VERY_OFTEN, tired to MoodFrequency.NOT_AT_ALL), answers)
        // the metric's mean per survey, oldest first, today's selected; "lonely" somewhat scores 3 - 2
        val chart = state.averageScoresByDate.await(vm) { it[metric]?.data?.size == 2 }.getValue(metric)
        // These values fit SOMEWHAT scoring 2, VERY_OFTEN 3 and NOT_AT_ALL 0, with the
        // reverse-scored mood counted as 3 minus its score: (2 + 1) / 2 = 1.5 for the week-old
        // survey and (3 + 3) / 2 = 3 for today's.
        assertEquals(listOf(1.5f, 3f), chart.data.map { it.value })
        assertEquals(1, chart.selectedIndex)
        assertEquals(listOf(false, true), chart.data.map { it.isSelected })

        // onBack pops the nav stack. The two idles give the pop and the recomposition each a turn
        // of the looper.
        state.onBack()
        idle()
        idle()
        assertEquals("analyze", nav.currentDestination?.route)
        db.close()
        Database.instance = null
    }
}
