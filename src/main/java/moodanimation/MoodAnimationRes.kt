package moodanimation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The Lottie animation behind a check-in's moods: the one of the mood's colour, or the blend of
 * both colours for two moods of different quadrants.
 */
@Composable
fun rememberMoodAnimationRes(moods: List<Mood>): Int = remember(moods) {
    val colors = moods.map { it.moodCategory.colorName() }.distinct()
    when (colors.toSet()) {
        setOf("red") -> R.raw.mood_anim_red
        setOf("yellow") -> R.raw.mood_anim_yellow
        setOf("green") -> R.raw.mood_anim_green
        setOf("red", "blue") -> R.raw.mood_anim_red_blue
        setOf("red", "green") -> R.raw.mood_anim_red_green
        setOf("yellow", "red") -> R.raw.mood_anim_yellow_red
        setOf("yellow", "green") -> R.raw.mood_anim_yellow_green
        setOf("blue", "yellow") -> R.raw.mood_anim_blue_yellow
        setOf("blue", "green") -> R.raw.mood_anim_blue_green
        else -> R.raw.mood_anim_blue
    }
}

private fun MoodCategory.colorName(): String = when (this) {
    MoodCategory.HighEnergyUnpleasant -> "red"
    MoodCategory.HighEnergyPleasant -> "yellow"
    MoodCategory.LowEnergyUnpleasant -> "blue"
    MoodCategory.LowEnergyPleasant -> "green"
}
