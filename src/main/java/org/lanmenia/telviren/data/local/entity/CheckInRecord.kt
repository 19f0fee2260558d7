package org.lanmenia.telviren.data.local.entity

import app.wellbeing.WellbeingMetric
import java.time.OffsetDateTime
import model.MoodFrequency
import model.ScoreEntry

/** A stored wellbeing survey as the screens show it: its date (local time) and its answers. */
data class CheckInRecord(
    val id: Long,
    val uuid: String,
    val surveyDate: OffsetDateTime,
    val lastSyncDate: OffsetDateTime?,
    val isDeleted: Boolean,
    val scores: List<ScoreEntry>,
) {
    /**
     * The mean score (0..3) of each metric answered in this survey. A question about a mood outside the metric's
     * quadrant (inclusion: lonely, isolated, alienated) is reverse-scored, highest + lowest answer - answer.
     */
    val averageScoreByMetric: Map<WellbeingMetric, Float> by lazy {
        scores.groupBy { it.question.metric }
            .mapValues { (_, entries) ->
                entries.map {
                    if (it.question.mood.moodCategory == it.question.metric.moodCategory) it.score.value
                    else MoodFrequency.VERY_OFTEN.value + MoodFrequency.NOT_AT_ALL.value - it.score.value
                }.average().toFloat()
            }
    }
}
