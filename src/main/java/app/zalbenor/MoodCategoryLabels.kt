package app.zalbenor

import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The name of a mood quadrant, shown on its button of the mood meter's category step. */
val MoodCategory.label: Int
    get() = when (this) {
        MoodCategory.HighEnergyUnpleasant -> R.string.mood_category_high_unpleasant
        MoodCategory.HighEnergyPleasant -> R.string.mood_category_high_pleasant
        MoodCategory.LowEnergyUnpleasant -> R.string.mood_category_low_unpleasant
        MoodCategory.LowEnergyPleasant -> R.string.mood_category_low_pleasant
    }
