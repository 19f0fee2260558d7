package app.checkin.detail

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.zalbenor.MoodCategoryUtils
import app.zalbenor.accentColor
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

private val Scrim = Color.Black.copy(alpha = 0.8f)

/** The text colour of a mood of [category]: its accent colour. */
fun MoodCategoryUtils.categoryColor(category: MoodCategory): Color = category.accentColor()

/**
 * Draws the content (a photo) with the colours of [moods] fading in from the top; expanded, the fade
 * starts at the middle. Not expanded (the feed's card, whose date, "You felt" and mood name stand at
 * the photo's top in white and the mood's colour), a dark scrim lies over the top half and fades out
 * below it, so those texts read on a light photo (white 4.5:1, the mood's colour 3:1 or more).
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
        if (!isExpanded) drawRect(Brush.verticalGradient(listOf(Scrim, Scrim, Color.Transparent)))
    }
