/*
 * Sets a blur render effect on a graphics layer. The blur radius is CardCornerRadius converted to
 * pixels, and Decal tiling leaves the area beyond the layer's edges transparent.
 */
package app.checkin.card

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode

object RoundedCornerLayer: (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val cornerRadius: Float = with(graphicsLayerScope) {
            CardCornerRadius.toPx()
        }
        // blurs the layer by this radius in both directions
        graphicsLayerScope.renderEffect = BlurEffect(cornerRadius, cornerRadius, TileMode.Decal)
    }
}
