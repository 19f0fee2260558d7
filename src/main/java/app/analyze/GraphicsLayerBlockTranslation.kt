package app.analyze

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.LayerValues
import app.layers.LayerSource

/**
 * Graphics-layer block that applies the value computed for the given index.
 */
class GraphicsLayerBlockTranslation(
    private val sourceProvider: LayerSource,
    private val translation: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Recomputed each time the block runs, not captured when this block is constructed.
        val value = LayerValues.valueAt(sourceProvider, translation)
        graphicsLayer.g(value)
    }
}
