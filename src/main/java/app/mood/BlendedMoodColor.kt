package app.mood

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import app.theme.MoodPalette
import app.zalbenor.accentColor
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * A background for a check-in's moods: the mean of their categories' accent colours, laid dimmed
 * over the dark fade colour so light text stays readable. No moods give the fade colour itself.
 */
fun blendedMoodColor(moods: List<Mood>): Color {
    if (moods.isEmpty()) return MoodPalette.fadeColor
    val colors = moods.map { it.moodCategory.accentColor() }
    val mean = Color(
        red = colors.map { it.red }.average().toFloat(),
        green = colors.map { it.green }.average().toFloat(),
        blue = colors.map { it.blue }.average().toFloat(),
    )
    return lerp(MoodPalette.fadeColor, mean, 0.35f)
}
