package app.scale

import model.MoodFrequency

/** The bounds of a wellbeing score (the mean of answers, [MoodFrequency] values). */
enum class LimitValue(val value: Float) {
    MINIMUM(MoodFrequency.entries.minOf { it.value }.toFloat()),
    MAXIMUM(MoodFrequency.entries.maxOf { it.value }.toFloat()),
}
