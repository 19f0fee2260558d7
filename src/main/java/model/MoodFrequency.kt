package model

/**
 * How often a feeling was felt, as answered in the wellbeing survey; [value] is the score stored
 * with each answer and sent with the survey.
 */
enum class MoodFrequency(val value: Int) {
    NOT_AT_ALL(0),
    A_LITTLE(1),
    SOMEWHAT(2),
    VERY_OFTEN(3);

    companion object {
        val all: List<MoodFrequency> get() = entries
    }
}
