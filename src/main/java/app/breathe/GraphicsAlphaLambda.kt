package app.breathe

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Graphics layer block that applies an animated value to the layer. */
class GraphicsAlphaLambda(private val alphaValue: () -> Float) : Function1<GraphicsLayerScope, Unit> {
    /**
     * alphaValue is called on every run, so the layer always gets the current value.
     */
    override fun invoke(scope: GraphicsLayerScope) {
        val value = alphaValue()
        scope.alpha = value
    }
}
