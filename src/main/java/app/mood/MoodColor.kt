package app.mood

import androidx.compose.ui.graphics.Color
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The colour of a mood quadrant (badges and buttons tinted after the check-in's mood). */
fun getMoodColor(category: MoodCategory): Color = category.accentColor
