/*
 * Turns imported survey lines into stored surveys and scores by grouping lines by timestamp, so
 * each group becomes one survey plus its mood scores. Each survey is saved first because its
 * returned id links the scores. The scores are inserted next, and then the running count of
 * finished groups is emitted.
 */
package org.lanmenia.telviren.repository.wellbeing

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.FlowCollector
import importing.SurveyLine
import model.MoodFrequency
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity

internal suspend fun WellbeingRepositoryImp.persistImportedData(
    importedEntries: ArrayList<SurveyLine>,
    collector: FlowCollector<Int>
) {
    // groupBy keeps first-seen order, so timestamps 100, 100, 200 give two surveys and emit 1,
    // then 2.
    val surveys = importedEntries.groupBy { it.timestamp }

    surveys.entries.forEachIndexed { index, entry ->
        val timestamp = entry.key
        val entries = entry.value

        val start = OffsetDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault())
        // Only the group's first line supplies updatedAt; if it is absent, lastSyncDate is null.
        val lastUpdate =
            entries.firstOrNull()?.updatedAt?.let { OffsetDateTime.ofInstant(Instant.ofEpochSecond(it), ZoneId.systemDefault()) }
        val survey = WellbeingSurveyEntity(
            createdAt = start,
            lastSyncDate = lastUpdate,
        )
        val surveyId = saveSurveyForDay(survey)

        // Lines whose frequency value matches no known mood frequency are skipped.
        val scores = entries.mapNotNull {
            val frequency = MoodFrequency.all.firstOrNull { mood -> it.frequency == mood.value }
            if (frequency == null) null
            else WellbeingSurveyScoreEntity(
                wellbeingSurveyId = surveyId,
                moodName = it.label,
                score = frequency,
            )
        }
        scoreDao.insertAll(scores)

        // Report progress as the number of surveys persisted so far.
        collector.emit(index + 1)
    }
}
