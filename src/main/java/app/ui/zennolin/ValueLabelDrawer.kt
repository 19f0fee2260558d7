/*
 * Draws one horizontal bar on a canvas: a track across the full width, a fill covering fraction of
 * that width, and the value as a label. The class is itself a (DrawScope) -> Unit, so an instance
 * can be passed straight to a Canvas as its draw block. The corner radius and label inset come
 * from the labelGap and labelPadding sizes, converted to pixels with the scope's density.
 */
package app.ui.zennolin

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText

/**
 * Draws a rounded track, the filled part of the bar for [fraction] and the
 * [value] label right-aligned inside the filled part.
 */
class ValueLabelDrawer(
  val fraction: Float,
  val barColor: Color,
  val barBrush: Brush,
  val value: Float,
  val textMeasurer: TextMeasurer,
  val textStyle: TextStyle
) : (DrawScope) -> Unit {

  /**
   * Both rectangles use labelGap as their corner radius. The label is formatted to one decimal
   * with the default locale. Its x position ends one labelPadding short of the fill's right edge,
   * and it is centred vertically. For example, at density 1 with a 300 px width and fraction 0.5,
   * the fill is 150 px wide, and a 40 px label starts at 150 − 40 − 16 = 94.
   */
  override fun invoke(drawScope: DrawScope) {
    val barWidth = with(drawScope) { labelGap.toPx() }
    val cornerBound = drawScope.size.width * fraction
    val offset = with(drawScope) { labelPadding.toPx() }
    val spacing = CornerRadius(barWidth, barWidth)
    val size = drawScope.size
    drawScope.drawRoundRect(
      color = barColor,
      topLeft = Offset.Zero,
      cornerRadius = spacing,
    )

    val radius = Size(cornerBound, size.height)
    drawScope.drawRoundRect(
      brush = barBrush,
      size = radius,
      cornerRadius = spacing,
    )

    val label = String.format("%.1f", value)
    textMeasurer.measure(
      label, style = textStyle
    ).let { txt ->
      drawScope.drawText(
        textMeasurer, label,
        Offset(
          cornerBound - txt.size.width - offset, (size.height / 2f - txt.size.height / 2f)
        ), textStyle
      )
    }
  }
}
