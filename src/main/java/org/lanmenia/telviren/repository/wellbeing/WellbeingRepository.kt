package org.lanmenia.telviren.repository.wellbeing

import csv.CsvSource
import importing.SurveyLine
import kotlinx.coroutines.flow.Flow
import model.MoodFrequency
import model.MoodQuestion
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails
import wellbeingintro.OriginScreen

/**
 * The wellbeing surveys of the research study.
 */
interface WellbeingRepository {
    /** Uploads the surveys not synced yet (when study notifications are on), emitting the result. */
    fun observeSurveys(): Flow<Result<Unit>>

    /** Stores a survey of today from the scores set by [setScoreByMoodName], replacing today's. */
    suspend fun createSurvey(): Result<Unit>

    suspend fun deleteSurveyById(id: Long)

    /** Where the survey now being taken was opened from. */
    fun setOrigin(origin: OriginScreen)

    fun getOrigin(): OriginScreen

    /** Deletes every stored survey. */
    suspend fun deleteAll()

    /** The stored surveys, one a day (the latest of each day), oldest first. */
    fun getAllSurveysFlow(): Flow<List<CheckInRecord>>

    /** Stores a survey of random answers for each of the last 30 days (developer settings). */
    suspend fun seedLastThirtyDays()

    /** The stored surveys as CSV text ("Date, Last Sync Date, Mood Name, Score"). */
    suspend fun buildExportCsv(): StringBuilder

    /** The survey's questions (wellbeing_questions.json), for the moods the database has. */
    fun getQuestions(): Flow<List<MoodQuestion>>

    /** Keeps the answers (a frequency per mood name) that [createSurvey] stores. */
    fun setScoreByMoodName(scoreByMoodName: Map<String, MoodFrequency>)

    /** Whether the CSV's first row names the columns of [buildExportCsv]. */
    fun hasValidHeader(content: CsvSource): Boolean

    /** The CSV's rows after the header, each as an importing.SurveyLine. */
    fun CsvSource.parseCsv(): List<Any?>

    /** Stores the given surveys with their scores, each replacing the stored survey of its day. */
    fun importSurveysFlow(surveys: ArrayList<WellbeingSurveyAndDetails>): Flow<Result<Unit>>

    /** Stores the imported CSV rows as surveys, emitting how many surveys are stored so far. */
    fun importLabels(labels: List<SurveyLine>): Flow<Int>

    /** The moods the wellbeing survey asks about, one question each. */
    val moodList: Flow<List<Mood>>
}
