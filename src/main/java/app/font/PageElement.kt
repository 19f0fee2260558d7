/*
 * Defines the closed set of layout items that drawElements walks, each holding only the data its
 * branch needs to draw or reserve space.
 */
package app.font

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import org.lanmenia.telviren.R

sealed class PageElement {
    data class Column(
        val width: Int = 0,
        val height: Int = 0,
    ) : PageElement()

    data class Row(
        val width: Int = 0,
        val height: Int = 0,
    ) : PageElement()

    data class Spacer(
        val size: Int,
    ) : PageElement()

    class Image(
        val drawableRes: Int = R.drawable.share_image_bg,
        val size: IntSize,
    ) : PageElement()

    class Text(
        val text: String,
        val style: CanvasTextStyle,
    ) : PageElement()

    data class HorizontalDivider(
        val color: Color,
        val horizontalPadding: Int = 0,
    ) : PageElement()

    /**
     * Weight carries no data and adds no height when laid out.
     */
    data object Weight : PageElement()
}
