/*
 * Exercises WellbeingRepositoryImp against the app's real database. repository() rebuilds that
 * database for each test: it closes and clears the shared Database singleton, deletes the file,
 * reloads the moods, and wires the repository to a recording uploader and a settings store. One
 * test stores a survey, checks its reverse-scored average, exports it as CSV, deletes everything
 * and imports the CSV back. Others run the intro and done view models over that repository, check
 * the intro's navigation to the questions, and read and answer a survey through
 * SurveyQuestionRepositoryImp. closeDatabase releases the database and singleton after each test
 * so the next rebuild starts clean.
 */
package org.lanmenia.telviren.research

import app.remote2.Resource
import app.survey.SurveyQuestionRepositoryImp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.SurveyQuestionType
import survey.SurveyAnswer
import survey.SurveyAnswerWrapper
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import research.wellbeing.WellBeingIntroRoute
import research.wellbeing.WellBeingRoute
import wellbeingsurvey.SurveyRoute
import androidx.lifecycle.SavedStateHandle
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.Configuration
import androidx.work.WorkManager
import app.data.converter.AllTimeRange
import app.filter.AnalyzeConfigurationsRepositoryImp
import java.util.concurrent.Executors
import org.junit.After
import org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel
import org.lanmenia.telviren.screens.settings.research.wellbeing.intro.WellBeingIntroViewModel
import org.lanmenia.telviren.worker.ResearchSyncWorker
import wellbeingintro.OriginScreen
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.repository.MoodRepositoryImp
import app.survey2.WellbeingSurveySyncer
import app.wellbeing.WellbeingMetric
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import csv.CsvSource
import importing.SurveyLine
import java.io.StringReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.MoodFrequency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepositoryImp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.settingsStore

/**
 * Wellbeing surveys in the database (the store behind the wellbeing survey screens and the data export/import): the
 * answers of a survey are stored and read back with their questions, exported as CSV, and the CSV
 * imported again after the surveys were deleted; the intro and done view models over it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WellbeingRepositoryTest {

    /** Records the uploads instead of calling the backend. */
    private class Uploads : WellbeingSurveySyncer {
        /**
         * Every saveSurvey call succeeds and is appended here, so no backend is contacted.
         */
        val sent = mutableListOf<WellbeingSurveyAndDetails>()
        override suspend fun saveSurvey(details: WellbeingSurveyAndDetails): Result<Unit> = Result.success(Unit).also { sent += details }
    }

    /**
     * Read on each access from the Robolectric application configured for this class.
     */
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    /**
     * Moshi with the Kotlin reflection adapter, shared by the database and the mood and wellbeing
     * repositories for their JSON.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * Set by repository(); closeDatabase checks isInitialized because a test can fail before the
     * database is opened.
     */
    private lateinit var db: Database

    /** The repository as the app builds it, over a fresh app database whose moods are loaded. */
    private suspend fun repository(): WellbeingRepositoryImp {
        // Closing and clearing the singleton before deleting the file makes getInstance build a
        // new database instead of returning the previous test's instance.
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        db = Database.getInstance(app, moshi)
        val settings = settingsStore("datastore/wellbeing_settings.json", keep = true)
        // the moods table is filled from res/raw/moods.json on first use, as the app does
        MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao()).getAllMoods()
        // The syncer is the recording Uploads, so nothing built here reaches the network.
        return WellbeingRepositoryImp(app, moshi, db.moodDao(), db.wellbeingSurveyDao(), db.wellbeingSurveyScoreDao(), Uploads(), settings)
    }

    @After
    fun closeDatabase() {
        if (this::db.isInitialized) db.close()
        // Cleared even when no database was opened, so the next repository() starts from no
        // instance.
        Database.instance = null
    }

    @Test(timeout = 120_000)
    fun surveyIsStoredExportedAndImported() = runBlocking(Dispatchers.IO) {
        val repository = repository()

        // the six questions of res/raw/wellbeing_questions.json, each on a mood of the database
        val questions = repository.getQuestions().first()
        // The questions come in the file's order, and each question's mood is resolved from the
        // table filled in repository().
        assertEquals(listOf("supported", "appreciated", "loved", "lonely", "isolated", "alienated"), questions.map { it.mood.name })
        assertTrue(questions.all { it.metric == WellbeingMetric.INCLUSION })

        // Every mood is answered SOMEWHAT, then the right-hand pair of + wins for lonely, making
        // it VERY_OFTEN.
        val answers = questions.associate { it.mood.name to MoodFrequency.SOMEWHAT } + ("lonely" to MoodFrequency.VERY_OFTEN)
        repository.setScoreByMoodName(answers)
        // createSurvey turns the answers set just before it into one stored survey.
        assertTrue(repository.createSurvey().isSuccess)
        val stored = repository.getAllSurveysFlow().first().single()
        assertEquals(answers, stored.scores.associate { it.question.mood.name to it.score })
        // lonely, isolated and alienated reverse-scored (3 - answer): (3 x 2 + 0 + 1 + 1) / 6
        assertEquals(8f / 6, stored.averageScoreByMetric.getValue(WellbeingMetric.INCLUSION), 0.001f)

        // Turned into a string so the export can be read twice: once for the header check and once
        // for parsing.
        val csv = repository.buildExportCsv().toString()
        assertTrue(repository.hasValidHeader(CsvSource(StringReader(csv))))
        // parseCsv is called inside with(repository), and each parsed row is cast to SurveyLine.
        val lines = with(repository) { CsvSource(StringReader(csv)).parseCsv() }.map { it as SurveyLine }
        // Six rows: one for each answered question of the single survey.
        assertEquals(6, lines.size)

        repository.deleteAll()
        assertTrue(repository.getAllSurveysFlow().first().isEmpty())
        // The import's flow emits a single value, 1, for the six rows, matching the one survey
        // rebuilt from them.
        assertEquals(listOf(1), repository.importLabels(lines).toList())
        val imported = repository.getAllSurveysFlow().first().single()
        assertEquals(answers, imported.scores.associate { it.question.mood.name to it.score })
        // Compared in epoch seconds, so the date must survive the CSV round trip to the second;
        // finer parts are not checked.
        assertEquals(stored.surveyDate.toEpochSecond(), imported.surveyDate.toEpochSecond())
    }

    /** The intro starts the survey; the done screen plays its clip, stores the answers and queues their upload. */
    @Test(timeout = 120_000)
    fun introStartsTheSurveyAndDoneSavesIt() {
        // WorkManager is set up before the done model exists so its save can queue the upload; the
        // daemon thread keeps leftover work from holding the JVM.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor { r -> Thread(r).apply { isDaemon = true } }).build())
        val repository = runBlocking { repository() }
        val analyze = AnalyzeConfigurationsRepositoryImp()
        // Starts at WEEKLY so the later ALL_TIME check shows the flow changed the range.
        analyze.setListener(AllTimeRange.WEEKLY)
        val intro = WellBeingIntroViewModel(repository, analyze, SavedStateHandle())
        intro.introActions.onStartClick()
        // Starting from the intro records SETTINGS as the origin in the repository.
        assertEquals(OriginScreen.SETTINGS, repository.getOrigin())

        // what the survey screen hands over when its last question is answered
        repository.setScoreByMoodName(mapOf("lonely" to MoodFrequency.A_LITTLE, "loved" to MoodFrequency.VERY_OFTEN))
        val player = ExoPlayer.Builder(app).build()
        val done = WellBeingDoneViewModel(player, repository, analyze, app)
        // The done model starts its clip on construction.
        assertTrue(player.playWhenReady)
        done.saveAction.onSave()
        // A lambda, so each call re-reads the queue for the worker's tag.
        val queued = { WorkManager.getInstance(app).getWorkInfosByTag(ResearchSyncWorker::class.java.name).get() }
        var surveys = runBlocking { repository.getAllSurveysFlow().first() }
        // Saving and queueing finish on other threads, so this polls every 100 ms, up to about a
        // minute, until one survey with scores exists and a job is queued; if time runs out, the
        // assertions below report the state reached.
        for (i in 0 until 600) {
            if (surveys.singleOrNull()?.scores?.isNotEmpty() == true && queued().isNotEmpty()) break
            Thread.sleep(100)
            surveys = runBlocking { repository.getAllSurveysFlow().first() }
        }
        assertEquals(mapOf("lonely" to MoodFrequency.A_LITTLE, "loved" to MoodFrequency.VERY_OFTEN),
            surveys.single().scores.associate { it.question.mood.name to it.score })
        // After saving, the analyze range reads ALL_TIME.
        assertEquals(AllTimeRange.ALL_TIME, analyze.title.value)
        assertEquals(1, queued().size)
        player.release()
    }

    /** The intro screen in the app's navigation: "Next" opens the survey's questions. */
    @Test(timeout = 120_000)
    fun introScreenOpensTheSurvey() {
        val repository = runBlocking { repository() }
        val model = WellBeingIntroViewModel(repository, AnalyzeConfigurationsRepositoryImp(), SavedStateHandle())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = WellBeingRoute.route) {
                    // The intro route is given the NavHostController directly; the questions
                    // destination is a plain label used only to observe the route.
                    composable(WellBeingRoute.route) { WellBeingIntroRoute(nav, model) }
                    composable(SurveyRoute.SURVEY_ROUTE.route) { Text("questions") }
                }
            }
        }
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) }
        idle()
        model.introActions.onStartClick()
        idle()
        assertEquals(SurveyRoute.SURVEY_ROUTE.route, nav.currentDestination?.route)
    }

    /** The research survey store: a stored survey is read with its options, and answers are sent back. */
    @Test(timeout = 120_000)
    fun researchSurveyIsReadAndAnswered() = runBlocking(Dispatchers.IO) {
        // the demographic survey as the Firestore stand-in ships it (firestore-content.json)
        val surveys = FirebaseFirestore.getInstance().collection("surveys")
        // The repository takes its settings helper from the app's generated component.
        val repository = SurveyQuestionRepositoryImp(AppComponent.getSettingsHelper(app.generatedComponent() as AppComponent))
        // toList collects every emission: Loading first, then the final result.
        val read = repository.getSurvey("demographic").toList()
        assertEquals(Resource.Loading, read.first())
        val survey = (read.last() as Resource.Success).data
        assertEquals(1, survey.version)
        assertEquals(listOf(SurveyQuestionType.RADIO, SurveyQuestionType.RADIO, SurveyQuestionType.POSTAL_CODE), survey.questions.map { it.questionType })
        // The first question's options carry the three age ranges; options is nullable, hence the
        // !!.
        assertEquals(listOf("18 to 29", "30 to 49", "50 or older"), survey.questions.first().options!!.map { it.text })
        // An unknown survey id ends in Error rather than throwing.
        assertTrue(repository.getSurvey("missing").toList().last() is Resource.Error)

        // Answers are keyed by question id, each with the question text and the chosen option.
        val sent = repository.submit("demographic", 1, mapOf("age" to SurveyAnswerWrapper("How old are you?", listOf(SurveyAnswer("age_30_49", "30 to 49", null))))).toList()
        assertTrue(sent.last() is Resource.Success)
        // single() fails unless exactly one answer document was written under the survey's answers
        // collection.
        val answers = surveys.document("demographic").collection("answers").get().await().documents.single()
        // Firestore returns whole numbers as Long, so the version is compared with 1L.
        assertEquals(1L, answers.get("version"))
        // The dotted path answers.age.answers reaches the option list, whose one entry carries the
        // submitted optionId.
        assertEquals("age_30_49", answers.get("answers.age.answers").let { (it as List<*>).single() as Map<*, *> }["optionId"])
    }
}
