/*
 * Draws a list of page elements top to bottom on this page's canvas, starting at startSize and
 * indented by a fixed left margin. Text, images and dividers are drawn as they are reached. The
 * other kinds only reserve height. Each height moves a running y down, and the summed heights
 * return as a Column as wide as the page.
 */
package app.font

import android.content.Context
import android.graphics.Paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

fun PdfPage.drawElements(
    elements: List<PageElement>,
    startSize: Offset = Offset.Zero,
    context: Context
): PageElement.Column {
    val nativePage = this.page.info
    val pageWidth = nativePage.pageWidth
    // With 40 on each side, a 595-wide page leaves 515 for content, which is also the wrap width
    // handed to text.
    val marginLeft = 40
    val marginRight = 40
    val pageContentWidth = pageWidth - marginLeft - marginRight
    val y = startSize.y

    var currentY = y
    var totalHeight = 0
    val canvas = this.page.canvas
    elements.forEach { element ->
        val size = when (element) {
            is PageElement.Column -> {
                // Column, Row and Spacer draw nothing here. Their height only moves the cursor
                // down, and a Spacer uses its one size for both axes.
                IntSize(element.width, element.height)
            }

            is PageElement.Row -> {
                IntSize(element.width, element.height)
            }

            is PageElement.Spacer -> {
                IntSize(element.size, element.size)
            }

            is PageElement.Text -> {
                // A non-zero expected width makes drawText wrap to the content width and return
                // the height of all its lines.
                drawText(
                    canvas = canvas,
                    text = element.text,
                    style = element.style,
                    position = Offset(startSize.x + marginLeft, currentY),
                    context = context,
                    expectedSize = IntSize(pageContentWidth, 0)
                )
            }

            // Weights take no space here
            PageElement.Weight -> {
                IntSize.Zero
            }

            is PageElement.Image -> {
                val position = Offset(startSize.x + marginLeft, currentY)
                drawImage(
                    drawableRes = element.drawableRes,
                    size = element.size,
                    position = position,
                )
                element.size
            }

            is PageElement.HorizontalDivider -> {
                val position = Offset(startSize.x + marginLeft, currentY)
                val startX = position.x + element.horizontalPadding
                val endX = (position.x + pageContentWidth - element.horizontalPadding).toFloat()

                val paint = Paint()
                paint.color = element.color.colorToInt()
                canvas.drawLine(startX, position.y, endX, position.y, paint)
                // The divider counts as one unit tall, so the next element starts just below the
                // line.
                IntSize(width = (endX - startX).toInt(), height = 1)
            }

        }
        val itemHeight = size.height
        currentY += itemHeight
        totalHeight += itemHeight
    }
    // The height excludes startSize.y, so it covers only what this call laid out.
    val finalWidth = pageWidth
    val finalHeight = totalHeight
    return PageElement.Column(finalWidth, finalHeight)
}
