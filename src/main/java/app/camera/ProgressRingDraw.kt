/*
 * Draws a filled disc inside a thin ring, both sized from the smaller side of the draw area and
 * drawn in one color.
 */
package app.camera

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.camera.CameraPaddingSmall as paddingXs
import app.camera.CameraPaddingMedium as paddingS

internal class ProgressRingDraw(
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val stroke = Stroke(width = paddingXs.toPx())
            // For a 48 px square the ring has radius 24 and the disc radius 24 minus paddingS in
            // pixels, while the ring stroke is paddingXs wide.
            val radius = size.minDimension / 2

            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                size = Size(radius * 2, radius * 2),
                style = stroke,
            )
            drawCircle(
                color = color,
                radius = radius.minus(paddingS.toPx()),
            )
        }
    }
}
