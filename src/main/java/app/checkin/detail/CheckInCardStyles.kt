package app.checkin.detail

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.zalbenor.MoodCategoryUtils
import app.zalbenor.accentColor
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The text colour of a mood of [category]: its accent colour. */
fun MoodCategoryUtils.categoryColor(category: MoodCategory): Color = category.accentColor()

/**
 * Draws the content (a photo) with the colours of [moods] fading in from the top, so the text on it
 * stays readable; expanded, the fade starts at the middle.
 */
fun withMoodGradient(modifier: Modifier, moods: List<Mood>, isExpanded: Boolean): Modifier =
    modifier.drawWithContent {
        drawContent()
        val colors = moods.map { it.moodCategory.accentColor().copy(alpha = 0.6f) }.ifEmpty { listOf(Color.Black.copy(alpha = 0.4f)) }
        drawRect(
            Brush.verticalGradient(
                listOf(Color.Transparent) + colors,
                startY = if (isExpanded) size.height / 2 else 0f,
                endY = size.height,
            )
        )
    }
