/*
 * Applies the same 180-degree Z rotation; CheckInCardContent uses it for the flipped animation.
 */
package app.checkin.card

import androidx.compose.ui.graphics.GraphicsLayerScope

object Rotate180LayerOther: (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationZ = 180f
    }
}
