/*
 * Draws tooltip content, then a white caret path placed from the anchor's window bounds and the
 * screen width. The caret's x follows the anchor's center within the content, with a different
 * formula near the screen's right edge. Its y is the content's bottom, or its top when the content
 * is taller than the space above the anchor. When the anchor coordinates are null, only the
 * content is drawn.
 */
package tooltip

import android.content.res.Configuration
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import kotlin.math.max

class CaretContentDrawer(
    private val layer: LayoutCoordinates?,
    private val configuration: Configuration,
) : (ContentDrawScope) -> Unit {

    override fun invoke(contentDrawScope: ContentDrawScope): Unit =
        with(contentDrawScope) {
            drawContent()
            if (layer != null) {
                val bounds = layer.boundsInWindow()
                val tw = (bounds.right + bounds.left) / 2
                val w = bounds.right - bounds.left
                val cw = size.width
                var ch = size.height
                // Caret goes on top when the tooltip would not fit above the anchor
                if (bounds.top - ch < 0f) {
                    ch = 0f
                }
                val smw = configuration.screenWidthDp.dp.toPx()
                // Keeps the caret under the anchor while the tooltip stays on screen
                val caretOffset = if (cw / 2 + tw > smw) {
                    // Example: screen 400 px, anchor center 380, content 100 wide: 50 + 380 > 400,
                    // so x = 100 - (400 - 380) = 80.
                    Offset(
                        cw - (smw - tw),
                        ch
                    )
                } else {
                    Offset(
                        tw - max(
                            (bounds.left - ((cw / 2) - (w / 2))),
                            0f
                        ),
                        ch
                    )
                }
                val x = caretOffset.x -
                        caretSize
                            .toPx()
                val y = caretOffset.y

                drawContext.transform.translate(x, y)
                try {
                    drawPath(
                        caretPath
                            .value,
                        Color.White
                    )
                } finally {
                    // Runs even if drawPath throws, so later drawing is not left shifted.
                    drawContext.transform.translate(-x, -y)
                }
            }
        }
}
