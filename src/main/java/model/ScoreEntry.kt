package model

/** One answer of a stored wellbeing survey: the stored score row's id, its question and the answer. */
data class ScoreEntry(
    val scoreId: Long,
    val question: MoodQuestion,
    val score: MoodFrequency,
)
