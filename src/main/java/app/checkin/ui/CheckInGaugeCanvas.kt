/*
 * Draws a gauge into a DrawScope: a horizontal line across the middle, the painter image inset in
 * a square, two curves bending from the line ends down to a knob near the bottom, and the percent
 * number centred on that knob. Every call recomputes all geometry from the current size. The draw
 * order matters: the line goes first and the image over it, then the curves, the filled knob, the
 * knob outline, and the text last so nothing covers it.
 */
package app.checkin.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import app.theme.MoodPalette

/**
 * textMetrics is used only for its size when centring the number, while the drawn text is percent
 * measured again through textMeasurer with textStyle.
 */
private class CheckInGaugeCanvas(
    private val painter: Painter,
    private val percent: Int,
    private val textMetrics: TextLayoutResult,
    private val textMeasurer: TextMeasurer,
    private val textStyle: TextStyle
) : Function1<DrawScope, Unit> {
    override fun invoke(ctx: DrawScope) {
        with(ctx) {
            // Horizontal sizes come from the smaller side. For example, with a 200px side, radius
            // is 170 and offset is 15, so the image fills a 170px square placed 15px in from the
            // top-left corner.
            val radius = minOf(size.width, size.height) * 0.85f
            val offset = (minOf(size.width, size.height) - radius) / 2f
            val strokeWidth = 1.5.dp.toPx()
            // With that same 200px side, lineInset is 7.5, so the line runs from x=7.5 to x=192.5
            // at center.y.
            val lineInset = offset / 2f
            val lineStart = Offset(lineInset, center.y)
            val lineEnd = Offset(minOf(size.width, size.height) - lineInset, center.y)
            val knobRadius = 28.dp.toPx() / 2f
            // The knob sits horizontally at center.x and at 80% of the height, and both curves end
            // there.
            val dialCenter = Offset(center.x, size.height * 0.8f)

            // Curves run from both line ends, bending outward, down to the knob.
            val leftControl = Offset(lineStart.x - 10.dp.toPx(), center.y)
            val leftCurve = Path()
            // The curve starts 1px inside the line's left end, so it begins on the drawn line.
            leftCurve.moveTo(lineStart.x + 1f, lineStart.y)
            // The control point lies 10dp outside the line end at the line's height, so the curve
            // first heads outward and then sweeps down to the knob centre.
            leftCurve.quadraticBezierTo(leftControl.x, leftControl.y, dialCenter.x, dialCenter.y)
            val rightControl = Offset(10.dp.toPx() + lineEnd.x, center.y)
            val rightCurve = Path()
            rightCurve.moveTo(lineEnd.x - 1f, lineEnd.y)
            rightCurve.quadraticBezierTo(rightControl.x, rightControl.y, dialCenter.x, dialCenter.y)

            drawLine(
                color = MoodPalette.Blue,
                start = lineStart,
                end = lineEnd,
                strokeWidth = strokeWidth
            )

            // Shifts the origin so the painter fills the radius-sized square starting at (offset,
            // offset).
            translate(left = offset, top = offset) {
                with(painter) {
                    draw(Size(radius, radius))
                }
            }

            drawPath(leftCurve, MoodPalette.Blue, style = Stroke(width = strokeWidth))
            drawPath(rightCurve, MoodPalette.Blue, style = Stroke(width = strokeWidth))
            // The filled black disc hides the curve ends where they meet at dialCenter, and the
            // stroked circle after it draws the knob's rim.
            drawCircle(color = MoodPalette.Black, radius = knobRadius, center = dialCenter)
            drawCircle(
                color = MoodPalette.Blue,
                radius = knobRadius,
                center = dialCenter,
                style = Stroke(width = strokeWidth)
            )

            drawText(
                textMeasurer = textMeasurer,
                text = percent.toString(),
                topLeft = Offset(
                    center.x - textMetrics.size.width / 2f,
                    dialCenter.y - textMetrics.size.height / 2f
                ),
                style = textStyle
            )
        }
    }
}
