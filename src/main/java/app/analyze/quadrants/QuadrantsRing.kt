package app.analyze.quadrants

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import app.analyze.QuadrantSelectedHandler
import app.data.converter.CheckInQuadrant
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import kotlin.math.PI
import kotlin.math.atan2
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/** Draws [parts] (colour and share) as arcs of one ring, clockwise from the top. */
private fun DrawScope.ring(parts: List<Pair<Color, Float>>) {
    val total = parts.sumOf { it.second.toDouble() }.toFloat()
    if (total <= 0f) return
    val width = size.minDimension / 8
    var start = -90f
    parts.forEach { (color, share) ->
        val sweep = 360f * share / total
        drawArc(color, start, sweep, false, style = Stroke(width),
            topLeft = androidx.compose.ui.geometry.Offset(width / 2, width / 2),
            size = androidx.compose.ui.geometry.Size(size.minDimension - width, size.minDimension - width))
        start += sweep
    }
}

/** The quadrants of the window as one ring (each by its share, dimmed when not enabled); a tap on an arc hands its quadrant on. */
@Composable
fun QuadrantsRing(quadrants: List<CheckInQuadrant>, modifier: Modifier, onCategoryClicked: QuadrantSelectedHandler) {
    val shown = quadrants.filter { it.percent > 0f }
    Canvas(modifier.aspectRatio(1f).pointerInput(shown) {
        detectTapGestures { p ->
            // the tap's angle clockwise from the top, in 0..360
            val angle = ((atan2(p.y - size.height / 2f, p.x - size.width / 2f) * 180 / PI).toFloat() + 450f) % 360f
            val total = shown.sumOf { it.percent.toDouble() }.toFloat()
            var end = 0f
            shown.firstOrNull { end += 360f * it.percent / total; angle < end }?.let { onCategoryClicked(it.category) }
        }
    }) {
        ring(shown.map { it.category.accentColor.copy(alpha = if (it.enabled) 1f else 0.3f) to it.percent })
    }
}

/** All time: the last moods felt as one ring by quadrant, with their count and dates inside; a tap opens those check-ins. */
@Composable
fun FilteredQuadrantsRing(moods: List<Mood>, count: Int, dateRangeText: String, modifier: Modifier, openFeature: (String) -> Unit) {
    val title = stringResource(R.string.all_summaries)
    Box(modifier.aspectRatio(1f).clickable { openFeature(title) }, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            ring(moods.groupingBy { it.moodCategory }.eachCount().entries.sortedByDescending { it.key.sortValue }.map { it.key.accentColor to it.value.toFloat() })
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.mood_quadrants_mood_clicks, count), color = LocalAppColorPalette.current.textPrimary, style = LocalTypography.current.title)
            Text(dateRangeText, color = LocalAppColorPalette.current.textSecondary, style = LocalTypography.current.monoLabel)
        }
    }
}
