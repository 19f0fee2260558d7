package app.analyze

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.LayerValues
import app.layers.LayerSource

/**
 * Graphics-layer block that applies the value computed for the given index.
 */
class GraphicsLayerBlockRotation(
    private val sourceProvider: LayerSource,
    private val rotation: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Looked up on every invocation, so the layer follows the source's current value.
        val value = LayerValues.valueAt(sourceProvider, rotation)
        graphicsLayer.g(value)
    }
}
