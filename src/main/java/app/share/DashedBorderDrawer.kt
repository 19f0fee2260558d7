/*
 * Draws a composable's content, then strokes a dashed line along the outline its shape gives for
 * the current size and layout direction. Stroke width, dash and gap are converted from dp to
 * pixels with the draw scope's density.
 */
package app.share

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class DashedBorderDrawer(
    private val shape: Shape,
    private val strokeWidth: Dp,
    private val dash: Dp,
    private val gap: Dp,
    private val strokeCap: StrokeCap,
    private val color: Color,
) : Function1<ContentDrawScope, Unit>{
    override fun invoke(drawScope: ContentDrawScope) {
        val outline = this.shape.createOutline(drawScope.size, drawScope.layoutDirection, drawScope)
        val path = Path()
        // Each outline variant is copied into one path, so a single drawPath handles rectangles,
        // rounded rectangles and generic shapes alike.
        when(outline) {
            is Outline.Generic -> path.addPath(outline.path, Offset.Zero)
            is Outline.Rectangle -> path.addRect(outline.rect, Path.Direction.CounterClockwise)
            is Outline.Rounded -> path.addRoundRect(outline.roundRect, Path.Direction.CounterClockwise)
        }
        // With dash 4dp and gap 2dp at density 2, the intervals are 8px drawn and 4px skipped, and
        // phase 0 starts the path on a dash.
        val stroke = Stroke(
            width = with(drawScope) { strokeWidth.toPx() },
            pathEffect = with(PathEffect) { dashPathEffect(intervals = floatArrayOf(with(drawScope) { dash.toPx() }, with(drawScope) { gap.toPx() }), phase  = 0f) },
            cap = strokeCap,
        )
        drawScope.drawContent()
        drawScope.drawPath(path, color, style = stroke)

    }
}
