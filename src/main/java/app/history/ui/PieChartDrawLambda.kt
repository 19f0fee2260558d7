/*
 * Draws a ring chart: one arc per CheckInQuadrant, sized by its percent and coloured by its
 * category's accent, laid end to end, then paints an icon in an inset-sized square at the centre.
 */
package app.history.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.data.converter.CheckInQuadrant
import app.zalbenor.accentColor

/**
 * 合成后的 lambda类.
 */
class PieChartDrawLambda(
    private val strokeWidth: Dp,
    private val categories: List<CheckInQuadrant>,
    private val painter: Painter,
    private val inset: Float,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val strokeWidthPx = with(canvas) { strokeWidth.toPx() }
        val ringWidth = 0.1f * strokeWidthPx
        val center = canvas.size.center
        val arcs = categories.map {
            // Percent becomes degrees, e.g. 25 gives 90°; percents summing below 100 leave the
            // ring open.
            it.percent * 360f / 100 to it.category.accentColor()
        }

        var acc = 0f
        arcs.forEach {
            canvas.drawArc(
                color = it.second,
                startAngle = acc,
                sweepAngle = it.first,
                useCenter = false,
                size = canvas.size,
                style = Stroke(width = ringWidth),
            )
            // Each arc starts where the previous ended, the first at 0°.
            acc += it.first
        }

        // Icon is drawn centered inside the ring
        val left = center.x - inset / 2
        val top = center.y - inset / 2
        canvas.drawContext.transform.translate(left = left, top = top)
        try {
            with(painter) {
                canvas.draw(
                    Size(inset, inset),
                    colorFilter = ColorFilter.tint(Color.Unspecified),
                )
            }
        } finally {
            // Undoes the translate even if drawing throws, so later drawing is not offset; centre
            // 100 and inset 40 give an offset of 80.
            canvas.drawContext.transform.translate(left = -left, top = -top)
        }
    }
}
