package app.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * A thin bar running through the accent colours of [categories] (the feelings of a check-in), left to right. One
 * category gives a plain bar; none draws nothing.
 */
@Composable
fun renderMoodGradient(
    categories: List<MoodCategory>,
    modifier: Modifier = Modifier,
) {
    if (categories.isEmpty()) return
    val colors = categories.map { MoodCategoryUtils.accentColor(it) }
    val brush = if (colors.size == 1) Brush.horizontalGradient(listOf(colors[0], colors[0])) else Brush.horizontalGradient(colors)
    Box(modifier.fillMaxWidth().height(4.dp).clip(CircleShape).background(brush))
}
