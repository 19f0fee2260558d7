/*
 * Draws two circles centered on the canvas whose radii trade places as progress moves between 1
 * and 0. Both circles share one color blended between the start and end colors, and each call
 * converts the shared dot sizes to pixels for the current density.
 */
package app.flow

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.util.lerp
import app.pkg.ColorUtils

// Draws the pulsing two-dot loading animation
class PulseCanvasDrawer(
    private val startColor: Color,
    private val endColor: Color,
    private val progress: State<Float>
) : (DrawScope) -> Unit {
    override operator fun invoke(cycleTime: DrawScope) {
        val diameter = with(cycleTime) { MoodCategoryGradient.dotSize.toPx() }
        val spacing = with(cycleTime) { MoodCategoryGradient.dotSpacing.toPx() }
        val radius = diameter / 2

        // The two dots swap sizes as the progress animates
        val leftScale = lerp(radius, spacing / 2, progress.value)
        // At progress 1 the left dot has radius spacing/2 (20 dp) and the right dot has the 10 dp
        // dot radius; at 0 the two swap.
        val rightScale = lerp(spacing / 2, radius, progress.value)

        // Progress 1 gives endColor and progress 0 gives startColor.
        val dotColor = lerp(startColor, endColor, progress.value)
        // Each dot's center sits one radius from the canvas center, so both dots touch at the
        // center whatever their sizes.
        val centerOffset = cycleTime.center

        // Left dot
        cycleTime.drawCircle(
            color = dotColor,
            radius = leftScale,
            center = centerOffset.copy(x = centerOffset.x - leftScale)
        )

        // Right dot
        cycleTime.drawCircle(
            color = dotColor,
            radius = rightScale,
            center = centerOffset.copy(x = centerOffset.x + rightScale)
        )
    }
}
