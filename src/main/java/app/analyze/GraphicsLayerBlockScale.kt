package app.analyze

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.LayerValues
import app.layers.LayerSource

/**
 * Graphics-layer block that applies the value computed for the given index.
 */
class GraphicsLayerBlockScale(
    private val sourceProvider: LayerSource,
    private val scale: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Recomputed each time the block runs, not captured once at construction.
        val value = LayerValues.valueAt(sourceProvider, scale)
        graphicsLayer.g(value)
    }
}
