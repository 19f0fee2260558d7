/*
 * Draws a stroked arc from the top of the drawing area and a filled circle in one color. The
 * circle fills the full radius while the reveal state is IDLE and shrinks by smallSpacing
 * otherwise.
 */
package app.rentetro

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import animation.reveal.RevealState
import androidx.compose.ui.geometry.Size

class ProgressArcDrawer(
    private val color: Color,
    private val strokeWidth: Float,
    private val progressState: MutableState<RevealState>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // The radius is half the width, e.g. a width of 200 gives radius 100 and a 200×200 arc box
        // at the top-left.
        val radius = scope.size.width / 2
        // smallSpacing is converted to pixels with the DrawScope's density.
        val clearCircleRadius = when (progressState.value) {
            RevealState.IDLE -> radius
            else -> radius - with(scope) { smallSpacing.toPx() }
        }
        scope.drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = strokeWidth,
            useCenter = false,
            size = Size(radius * 2, radius * 2),
            style = Stroke(
                width = with(scope) { tinySpacing.toPx() }
            )
        )
        scope.drawCircle(brush = SolidColor(color), radius = clearCircleRadius)
    }
}
