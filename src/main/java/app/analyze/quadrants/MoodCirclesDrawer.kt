/*
 * Draws a day's check-in tags as a stack of ovals and is used as a draw lambda. With no stacked
 * data it draws one forest-gradient oval whose bottom edge sits at circleSize. Otherwise it draws
 * up to maxCount ovals, each with a native shadow under a gradient fill taken from its entry.
 */
package app.analyze.quadrants

import android.graphics.RectF
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Dp
import app.data.converter.CheckInTagBarData
import app.theme.MoodPalette.GREEN_GRADIENT_COLORS as ForestGradient

class MoodCirclesDrawer(
    private val state: CheckInTagBarData,
    private val circleSize: Dp,
    private val circleWidth: Dp,
    private val maxCount: Int,
    private val color: Int,
    private val shadowColor: Int,

    ) : (DrawScope)-> Unit {

    override fun invoke(it: DrawScope) {
        val stackedData = state.stackedData
        if (stackedData.isEmpty()) {
            val topY = with(it) { (circleSize - ItemSpacing.ovalHeight).toPx() }
            it.drawOval(
                Brush.verticalGradient(ForestGradient),
                topLeft = Offset(0f, topY),
                size = Size(with(it) { circleWidth.toPx() }, with(it) { ItemSpacing.ovalHeight.toPx() })
            )
        } else {
            // Each oval gets a native shadow layer drawn beneath its gradient fill
            val shadowBlurRadius = it.run { ItemSpacing.shadowBlur.toPx() }
            val shadowOffset = it.run { ItemSpacing.shadowOffset.toPx() }

            // Reversing puts the last kept entry at index 0 at the bottom and draws the first
            // entry last, on top. With, say, circleSize 40dp, ovalHeight 10dp and stackStep 4dp,
            // index 0 spans 30..40dp and index 1 spans 26..36dp.
            stackedData.take(maxCount).reversed().forEachIndexed { index, data ->
                val stackOffset = ItemSpacing.stackStep * index
                val top = it.run { (circleSize - ItemSpacing.ovalHeight - stackOffset).toPx() }
                val bottom = it.run { (circleSize - stackOffset).toPx() }
                it.drawIntoCanvas { cs ->
                    val paint = Paint().asFrameworkPaint()
                    paint.color = color
                    // The shadow falls left and down by shadowOffset. The solid fill it belongs to
                    // is then covered by the gradient oval drawn over the same rectangle.
                    paint.setShadowLayer(shadowBlurRadius, -shadowOffset, shadowOffset, shadowColor)
                    cs.nativeCanvas.drawOval(RectF(0f, top, it.run { circleWidth.toPx() }, bottom), paint)
                }
                it.drawOval(
                    Brush.verticalGradient(data.colors),
                    topLeft = Offset(0f, top),
                    size = Size(it.run { circleWidth.toPx() }, it.run { ItemSpacing.ovalHeight.toPx() })
                )
            }
        }
    }
}
