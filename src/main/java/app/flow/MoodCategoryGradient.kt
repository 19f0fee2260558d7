/*
 * Builds a looping loading indicator from a list of mood categories. The first two categories'
 * accent colors become the start and end colors, and an empty list falls back to the peach palette
 * color. A reversing infinite transition moves a progress value between 1 and 0. PulseCanvasDrawer
 * reads that state whenever the canvas draws and uses it to size and tint two dots on a canvas
 * sized from the dot spacing.
 */
package app.flow

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zalbenor.MoodCategoryUtils
import app.theme.MoodPalette
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodCategoryGradient {
    val dotSize = 20.dp
    /**
     * Spacing is twice the diameter, so 20 dp dots get 40 dp spacing; it also sets the canvas size
     * below.
     */
    val dotSpacing = dotSize * 2

    @Composable
    fun moodCategoryRow(moodCategories: List<MoodCategory>, modifier: Modifier) {
        val startColor = remember(moodCategories) {
            moodCategories.firstOrNull()?.let { MoodCategoryUtils.accentColor(it) }
                ?: MoodPalette.Peach
        }
        val endColor = remember(moodCategories) {
            val firstColor = moodCategories.firstOrNull()?.let { MoodCategoryUtils.accentColor(it) }
                ?: MoodPalette.Peach
            // With only one category this falls back to the first color, so both ends match and
            // the dots keep a single color.
            moodCategories.getOrNull(1)?.let { MoodCategoryUtils.accentColor(it) }
                ?: firstColor
        }
        // Runs from 1 to 0 over 800 ms with linear easing, then reverses, so a full back-and-forth
        // takes 1600 ms.
        val cycleTime = rememberInfiniteTransition(label = "Infinite transition")
            .animateFloat(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse),
                label = "Progress"
            )
        // With the default sizes the canvas is 80 dp wide and 40 dp tall, chained onto the
        // caller's modifier.
        val centerOffset = modifier.width(dotSpacing * 2).height(dotSpacing)
        // The drawer holds the State object rather than its current value, so each draw reads the
        // latest progress without rebuilding the drawer.
        val onDraw = remember(cycleTime, startColor, endColor) {
            PulseCanvasDrawer(startColor, endColor, cycleTime)
        }
        Canvas(centerOffset, onDraw)
    }
}
