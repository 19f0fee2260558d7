/*
 * Fills the left fraction of a draw area with one colour, full height.
 */
package app.playback

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class DrawBehindLayer(
    private val fraction: Float,
    private val color: Color
    ) : Function1<DrawScope,Unit> {
    override operator fun invoke(drawScope: DrawScope) {
        val scope = drawScope
            // Example: fraction 0.25 on a 200px-wide area fills 50px.
            val width = scope.size.width * fraction
            scope.drawRect(color, Offset.Zero, size = Size(width, scope.size.height))
        }
    }
