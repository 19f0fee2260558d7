/*
 * Draws one white line from the top center of the canvas, rotated about the center, whose length
 * and angle follow a progress value. Up to 0.25 the line grows toward the bottom. From 0.25 to
 * 0.72 it tilts to 15 degrees, and by 0.98 it swings to -15. It then turns to the angle of the
 * canvas diagonal. progress is called again for each check, so it is read fresh on every draw.
 */
package app.minotix

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.util.lerp

class SunburstDrawer(val progress: () -> Float) : (DrawScope) -> Unit {
    override operator fun invoke(drawScope: DrawScope) {
        val startOffset = Offset(drawScope.center.x, 0.0f)
        val endOffset = Offset(
            drawScope.center.x,
            drawScope.size.height,
        )
        // At or past the 0.25 phase end the line spans the full canvas height.
        val lineEnd = lerp(
            startOffset,
            endOffset,
            rangeProgress(0.0f, 0.25f, progress()),
        )
        // Angle of the canvas diagonal, measured from the vertical axis
        val diagonalAngle = Math.toDegrees(
            Math.atan(drawScope.size.width.toDouble() / drawScope.size.height),
        ).toFloat()
        // For a 300×400 canvas the last phase ends at atan(0.75) ≈ 36.9 degrees.
        val angle = if (progress() < 0.72f) {
            lerp(0.0f, 15.0f, rangeProgress(0.25f, 0.72f, progress()))
        } else {
            if (progress() < 0.98f) {
                lerp(15.0f, -15.0f, rangeProgress(0.72f, 0.98f, progress()))
            } else {
                lerp(
                    -15.0f,
                    diagonalAngle,
                    rangeProgress(0.98f, 1.0f, progress()),
                )
            }
        }
        val pivot = drawScope.center
        // Only the line is rotated; the pivot is the canvas center, so the line swings about its
        // midpoint once fully grown.
        drawScope.rotate(degrees = angle, pivot = pivot) {
            drawLine(
                color = Color.White,
                start = startOffset,
                end = lineEnd,
            )
        }
    }
}
