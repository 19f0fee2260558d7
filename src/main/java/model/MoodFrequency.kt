package model

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/**
 * How often a feeling was felt, as answered in the wellbeing survey; [value] is the score stored
 * with each answer and sent with the survey; [labelRes] is the answer as shown.
 */
enum class MoodFrequency(val value: Int, @StringRes val labelRes: Int) {
    NOT_AT_ALL(0, R.string.wellbeing_frequency_not_at_all),
    A_LITTLE(1, R.string.wellbeing_frequency_a_little),
    SOMEWHAT(2, R.string.wellbeing_frequency_somewhat),
    VERY_OFTEN(3, R.string.wellbeing_frequency_very_often);

    companion object {
        val all: List<MoodFrequency> get() = entries
    }
}
