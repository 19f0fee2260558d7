package app.colors

import androidx.compose.ui.graphics.Color
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The colour of a chart label of [category]: the category's accent colour. */
fun labelColor(category: MoodCategory): Color = MoodCategoryUtils.accentColor(category)
