/*
 * Draws content, then a white caret path whose origin is at the content's bottom edge. Its x is
 * the anchor's x in root coordinates, or 0 when no coordinates are given.
 */
package tooltip

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.graphics.Color

class CaretLayerDrawer(
    private val caretLayer: LayoutCoordinates?,
) : (ContentDrawScope) -> Unit {

    override fun invoke(contentDrawScope: ContentDrawScope): Unit =
        with(contentDrawScope) {
            drawContent()
            val x = caretLayer
                ?.localToRoot(Offset.Zero)
                ?.x
                ?: 0f
            val y = size.height
            drawContext.transform.translate(x, y)
            try {
                drawPath(
                    caretPath
                        .value,
                    Color.White
                )
            } finally {
                // Undoes the translation in finally, even when drawing fails.
                drawContext.transform.translate(-x, -y)
            }
        }
}
