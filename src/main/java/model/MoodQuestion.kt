package model

import app.wellbeing.WellbeingMetric
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

/** One question of the wellbeing survey: how often [mood] was felt; it scores [metric] of [dimension]. */
data class MoodQuestion(
    val mood: Mood,
    val metric: WellbeingMetric,
    val dimension: WellbeingDimension,
)
