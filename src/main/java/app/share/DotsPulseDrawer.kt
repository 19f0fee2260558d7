/*
 * The overlays run after drawContent, so each one darkens the content beneath it and their alphas
 * stack.
 */
package app.share

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then darkens it with a radial vignette, a vertical shade and a flat tint.
internal object DotsPulseDrawer : Function1<ContentDrawScope, Unit>{
    override fun invoke(drawScope: ContentDrawScope): Unit {
        drawScope.drawContent()
        val size = drawScope.size
        // Clear out to 90% of half the height, and 10% black at that radius; the clamped gradient
        // keeps 10% black beyond it, so the sides of wide areas stay shaded.
        drawScope.drawRect(
            brush = Brush.radialGradient(
                0.9f to Color.Transparent,
                1.0f to Color.Black.copy(alpha = 0.1f),
                center = drawScope.center,
                radius = drawScope.size.height / 2f,
            ),
            size = size,
        )
        // 20% black down to a fifth of the height, fading to clear at 60%, then to 30% black at
        // the bottom edge.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                0.2f to Color.Black.copy(alpha = 0.2f),
                0.6f to Color.Transparent,
                1.0f to Color.Black.copy(alpha = 0.3f),
            ),
        )
        drawScope.drawRect(brush = SolidColor(Color.Black.copy(alpha = 0.1f)))
    }
}
