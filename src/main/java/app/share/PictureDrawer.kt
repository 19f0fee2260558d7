/*
 * Used by drawPictureCached with the size truncated to whole pixels. Drawing is redirected by
 * swapping the draw context's density, layout direction, canvas, size and graphics layer for the
 * duration, so drawContent writes into the picture.
 */
package app.share

import android.graphics.Picture
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas

// Records the content into the picture, then draws the picture onto the current canvas.
class PictureDrawer(
    private val picture: Picture,
    private val width: Int,
    private val height: Int,
) : Function1<ContentDrawScope, Unit>{
    override fun invoke(contentDrawScope: ContentDrawScope) {
        picture.beginRecording(width, height).also { recordingCanvas ->
            val composeCanvas = Canvas(recordingCanvas)
            with(contentDrawScope.drawContext) {
                val d = density
                val l = layoutDirection
                val c = canvas
                val s = size
                val g = graphicsLayer
                density = contentDrawScope
                layoutDirection = contentDrawScope.layoutDirection
                canvas = composeCanvas
                size = contentDrawScope.size
                graphicsLayer = null
                // The save/restore pair and the finally block put back the canvas and draw context
                // even if drawContent throws, so later drawing in this scope reaches the real
                // canvas.
                composeCanvas.save()
                try {
                    contentDrawScope.drawContent()
                } finally {
                    composeCanvas.restore()
                    density = d
                    layoutDirection = l
                    canvas = c
                    size = s
                    graphicsLayer = g
                }
            }
        }.also { picture.endRecording() }.also { contentDrawScope.drawContext.canvas.nativeCanvas.drawPicture(picture) }
    }
}
