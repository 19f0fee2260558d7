package org.lanmenia.telviren.repository.wellbeing

import kotlinx.coroutines.flow.Flow
import model.MoodFrequency
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The wellbeing surveys of the research study.
 */
interface WellbeingRepository {
    /** Uploads the surveys not synced yet (when study notifications are on), emitting the result. */
    fun observeSurveys(): Flow<Result<Unit>>

    /** Deletes every stored survey. */
    suspend fun deleteAll()

    /** The moods the wellbeing survey asks about, one question each. */
    val moodList: Flow<List<Mood>>

    /** Stores the survey's answers (a frequency per mood id). */
    suspend fun submit(scores: Map<String, MoodFrequency>)
}
