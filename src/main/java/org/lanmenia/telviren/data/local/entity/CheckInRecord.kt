package org.lanmenia.telviren.data.local.entity

import app.wellbeing.WellbeingMetric
import java.time.OffsetDateTime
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
    /** The mean answer value (0..3) of each metric answered in this survey. */
    val averageScoreByMetric: Map<WellbeingMetric, Float> by lazy {
        scores.groupBy { it.question.metric }
            .mapValues { (_, entries) -> entries.map { it.score.value }.average().toFloat() }
    }
}
