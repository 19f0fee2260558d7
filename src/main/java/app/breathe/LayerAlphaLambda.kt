package app.breathe

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics layer block that applies an animated value to the layer. */
class LayerAlphaLambda(private val alphaValue: () -> Float) : Function1<GraphicsLayerScope, Unit> {
    /**
     * alphaValue is called on every run, so the latest value is applied, not one captured at
     * creation.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        val value = alphaValue()
        scope.alpha = value
    }
}
