package app.checkin.describe

import androidx.compose.ui.graphics.Color
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The accent colour of a mood category (its middle gradient stop), as the reflect top bar colours its moods. */
fun moodCategoryAccentColor(category: MoodCategory): Color = MoodCategoryUtils.accentColor(category)
