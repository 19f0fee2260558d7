/*
 * Turns a graphics layer upside down by setting its Z rotation to 180 degrees.
 */
package app.checkin.card

import androidx.compose.ui.graphics.GraphicsLayerScope

object Rotate180Layer: (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationZ = 180f
    }
}
