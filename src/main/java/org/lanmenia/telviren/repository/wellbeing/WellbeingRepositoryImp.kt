/*
 * Stores wellbeing check-in surveys and their per-mood scores through the DAOs, keeping one survey
 * per local day because every write goes through saveSurveyForDay, which deletes same-day surveys
 * before inserting. Questions come from parsing a raw JSON resource and joining it with the moods
 * in the database by name. Answers are staged in an in-memory map by setScoreByMoodName and then
 * consumed and cleared by createSurvey, so the two must be called in that order. Observers see
 * surveys reduced to the latest one per day, and the export writes the CSV header that
 * hasValidHeader later checks.
 */
package org.lanmenia.telviren.repository.wellbeing

import android.database.sqlite.SQLiteConstraintException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import csv.CsvSource
import app.data.dao.MoodDao
import app.data.dao.WellbeingSurveyDao
import app.data.dao.WellbeingSurveyScoreDao
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import model.MoodFrequency
import model.MoodQuestion
import model.ScoreEntry
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import app.wellbeing.WellbeingMetric
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity
import wellbeingintro.OriginScreen as WellbeingOrigin
import app.survey2.WellbeingSurveySyncer
import app.util.readTextFile
import importing.SurveyLine
import org.lanmenia.telviren.R
import kotlinx.coroutines.flow.map
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class WellbeingRepositoryImp(
    private val context: InjectedApplication,
    private val json: Moshi,
    private val moodDao: MoodDao,
    private val surveyDao: WellbeingSurveyDao,
    internal val scoreDao: WellbeingSurveyScoreDao,
    private val dataStore: WellbeingSurveySyncer,
    private val preferencesRepository: DataStoreManagerImpl
) : WellbeingRepository {

    /**
     * Maps JSON keys to enum entries; if two entries share a key, associateBy keeps the later one.
     */
    private val metricsByKey = WellbeingMetric.entries.associateBy { it.key }
    private val dimensionsByKey = WellbeingDimension.entries.associateBy { it.key }

    /**
     * Emits nothing when the setting is off; otherwise it emits a single result from syncing every
     * survey whose lastSyncDate is null.
     */
    override fun observeSurveys(): Flow<Result<Unit>> = flow {
        if (isNotificationEnabled()) {
            emit(dataStore.sync(getUnsyncedSurveys()))
        }
    }

    /**
     * Scores come only from the staged map, so an empty map still stores a survey with no scores.
     * Only SQLiteConstraintException becomes a failure result; other exceptions propagate. The
     * finally block clears the map in every case, so a second call without a new
     * setScoreByMoodName stores an empty survey.
     */
    override suspend fun createSurvey(): Result<Unit> = try {
        val surveyId = saveSurveyForDay(WellbeingSurveyEntity())
        scoreDao.insertAll(
            scoreByMoodName.map { (moodName, score) ->
                WellbeingSurveyScoreEntity(wellbeingSurveyId = surveyId, moodName = moodName, score = score)
            }
        )
        Result.success(Unit)
    } catch (e: SQLiteConstraintException) {
        Result.failure(e)
    } finally {
        scoreByMoodName.clear()
    }

    override suspend fun deleteSurveyById(id: Long) {
        surveyDao.deleteByIds(listOf(id))
    }

    /**
     * Defaults to SETTINGS until setOrigin is called, and is held only in memory for this
     * instance.
     */
    private var origin: WellbeingOrigin = WellbeingOrigin.SETTINGS

    override fun setOrigin(origin: WellbeingOrigin) {
        this.origin = origin
    }

    override suspend fun deleteAll() {
        surveyDao.deleteAll()
    }

    override fun getOrigin(): WellbeingOrigin = this.origin

    /**
     * Each list the DAO emits is reduced by latestSurveyPerDay, and flowOn moves both the DAO
     * collection and the question loading onto IO.
     */
    override fun getAllSurveysFlow(): Flow<List<CheckInRecord>> =
        SurveysFlow(surveyDao.observeSurveys()).flowOn(Dispatchers.IO)

    /**
     * Builds today plus the 29 previous days, giving every question a random frequency. Because
     * saveSurveyForDay is used, running this replaces any survey already stored on those days,
     * including today's.
     */
    override suspend fun seedLastThirtyDays() {
        val today = OffsetDateTime.now()
        val surveys = (0 until 30).map { daysAgo ->
            WellbeingSurveyEntity(createdAt = today.minusDays(daysAgo.toLong()))
        }
        val questions = loadQuestionModels()
        surveys.forEach { survey ->
            val surveyId = saveSurveyForDay(survey)
            scoreDao.insertAll(questions.map { question ->
                WellbeingSurveyScoreEntity(
                    wellbeingSurveyId = surveyId,
                    moodName = question.mood.name,
                    score = MoodFrequency.entries.random()
                )
            })
        }
    }

    /**
     * The zone conversion keeps the same instant, so each date column is just the epoch second of
     * createdAt. A survey that was never synced writes an empty second field, for example
     * "<seconds>,,<moodName>,<value>", with one line per score.
     */
    override suspend fun buildExportCsv(): StringBuilder {
        val content = StringBuilder("Date, Last Sync Date, Mood Name, Score")
        surveyDao.loadSurveys().forEach { surveyWithScores ->
            val entry = surveyWithScores.survey
            val date = entry.createdAt.atZoneSameInstant(ZoneId.systemDefault()).toInstant().epochSecond
            val lastSyncDate = entry.lastSyncDate
                ?.atZoneSameInstant(ZoneId.systemDefault())
                ?.toInstant()
                ?.epochSecond
                ?.toString()
                ?: ""
            surveyWithScores.scores.forEach { score ->
                content.append("\n$date,$lastSyncDate,${score.moodName},${score.score.value}")
            }

        }
        return content
    }

    /**
     * Each collection rereads the JSON resource and the mood table.
     */
    override fun getQuestions() = flow { emit(loadQuestionModels()) }.flowOn(Dispatchers.IO)

    override fun setScoreByMoodName(scoreByMoodName: Map<String, MoodFrequency>) {
        this.scoreByMoodName.clear()
        this.scoreByMoodName.putAll(scoreByMoodName)
    }

    private val scoreByMoodName = mutableMapOf<String, MoodFrequency>()

    /**
     * Only the first row is checked. Trimming both sides lets the spaced export header match, and
     * column order and extra columns are ignored. An empty source returns false.
     */
    override fun hasValidHeader(content: CsvSource): Boolean {
        val header = CsvSource.RowIterator(content).asSequence()
            .firstOrNull()
            ?.map { it.trim() } ?: return false

        val requiredHeaders = "Date, Last Sync Date, Mood Name, Score"
            .split(",")
            .map { it.trim() }

        return header.containsAll(requiredHeaders)
    }

    override fun CsvSource.parseCsv(): List<Any?> = CsvSource.RowIterator(this).asSequence()
        .drop(skipLines)
        .map(SurveyLineParser)
        .toList()

    /**
     * Each survey passes through saveSurveyForDay, so when two imported surveys fall on the same
     * local day, the later one in the list wins and either replaces what is stored. A single
     * success is emitted only after every insert; an exception ends the flow without emitting.
     */
    override fun importSurveysFlow(surveys: ArrayList<WellbeingSurveyAndDetails>): Flow<Result<Unit>> = flow {
        for (surveyWithScores in surveys) {
            val surveyId = saveSurveyForDay(surveyWithScores.survey)
            scoreDao.insertAll(surveyWithScores.scores.map { score ->
                WellbeingSurveyScoreEntity(wellbeingSurveyId = surveyId, moodName = score.moodName, score = score.score)
            })
        }
        emit(Result.success(Unit))
    }

    /**
     * Groups surveys by local date and keeps the one with the latest time, so check-ins at 08:00
     * and 21:00 on one day keep only the 21:00 one. Output follows the order in which each date
     * first appears in the input. Scores whose mood name is not among the loaded questions are
     * dropped.
     */
    private suspend fun latestSurveyPerDay(surveys: List<WellbeingSurveyAndDetails>): List<CheckInRecord> {
        val latestSurveys = surveys
            .groupBy { it.survey.localOffsetDateTime.toLocalDate() }
            .values
            .map { sameDayEntries -> sameDayEntries.maxBy { it.survey.localOffsetDateTime } }
        val questionsByName = loadQuestionModels().associateBy { it.mood.name }
        return latestSurveys.map { surveyWithScores ->
            val entry = surveyWithScores.survey
            CheckInRecord(
                id = entry.id,
                uuid = entry.uuid,
                surveyDate = entry.localOffsetDateTime,
                lastSyncDate = entry.lastSyncDate,
                isDeleted = entry.isDeleted,
                scores = surveyWithScores.scores.mapNotNull { scoreEntity ->
                    questionsByName[scoreEntity.moodName]?.let { mood ->
                        ScoreEntry(
                            scoreId = scoreEntity.id,
                            question = MoodQuestion(mood.mood, mood.metric, mood.dimension),
                            score = scoreEntity.score
                        )
                    }
                }
            )
        }
    }

    // Replaces any survey already stored for the same local day.
    internal suspend fun saveSurveyForDay(survey: WellbeingSurveyEntity): Long {
        // Compares dates from localOffsetDateTime, so "same day" depends on that local offset.
        // Every call loads the whole survey table to find matches, and the delete happens before
        // the insert.
        surveyDao.deleteByIds(surveyDao.loadSurveys()
            .filter { it.survey.localOffsetDateTime.toLocalDate() == survey.localOffsetDateTime.toLocalDate() }
            .map { it.survey.id })
        return surveyDao.insert(survey)
    }

    /**
     * A question naming a mood absent from the database is dropped, unknown metric or dimension
     * keys fall back to INCLUSION and SOCIAL, and a null parse result gives an empty list.
     */
    private suspend fun loadQuestionModels(): List<MoodQuestion> {
        val moodsByName = getMoodsByName()
        val moodAdapter = json.adapter<List<WellBeingJsonQuestion>>(
            Types.newParameterizedType(List::class.java, WellBeingJsonQuestion::class.java)
        )

        val moods = withContext(Dispatchers.IO) {
            moodAdapter.fromJson(context.readTextFile(R.raw.wellbeing_questions))
        }
        return (moods ?: emptyList()).mapNotNull { question ->
            moodsByName[question.moodName]?.let {
                MoodQuestion(
                    mood = it,
                    metric = metricsByKey[question.metric] ?: WellbeingMetric.INCLUSION,
                    dimension = dimensionsByKey[question.dimension] ?: WellbeingDimension.SOCIAL
                )
            }
        }
    }

    /**
     * When several moods share a name, the first one returned by getAll is used.
     */
    private suspend fun getMoodsByName(): Map<String, Mood> = moodDao.getAll()
        .groupBy { it.name }
        .filterValues { it.isNotEmpty() }
        .mapValues { (_, moods) -> moods.first() }

    /**
     * If the flow ends without emitting, or its first value is null, notifications count as
     * disabled.
     */
    private suspend fun isNotificationEnabled(): Boolean =
        preferencesRepository.getSettingsSnapshot().firstOrNull() ?: false

    private suspend fun getUnsyncedSurveys(): List<WellbeingSurveyAndDetails> = surveyDao.loadSurveys().filter {
        it.survey.lastSyncDate == null
    }

    /** Each group of rows with one timestamp becomes a survey; emits the count stored so far. */
    override fun importLabels(labels: List<SurveyLine>): Flow<Int> = flow {
        // The labels are copied into a new ArrayList and passed along with this flow's collector,
        // which receives the emitted counts.
        persistImportedData(ArrayList(labels), this)
    }

    /**
     * Because this is derived from getQuestions, it lists only moods that appear in the JSON
     * question file and exist in the database, in question-file order.
     */
    override val moodList: Flow<List<Mood>> = getQuestions().map { questions -> questions.map { it.mood } }

    /**
     * Works like mapping the upstream flow: each upstream list is converted before it is emitted
     * downstream. The classes are inner so they can call latestSurveyPerDay on this repository.
     */
    private inner class SurveysFlow(private val upstream: Flow<List<WellbeingSurveyAndDetails>>) :
        Flow<List<CheckInRecord>> {
        override suspend fun collect(collector: FlowCollector<List<CheckInRecord>>) {
            upstream.collect(SurveysFlowCollector(collector))
        }

        private inner class SurveysFlowCollector(private val downstream: FlowCollector<List<CheckInRecord>>) :
            FlowCollector<List<WellbeingSurveyAndDetails>> {
            override suspend fun emit(value: List<WellbeingSurveyAndDetails>) {
                downstream.emit(latestSurveyPerDay(value))
            }
        }
    }
}
