/*
 * Sets the graphics layer's alpha from the animation's value at the moment the block runs, not
 * from a value captured earlier.
 */
package app.breathe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaLambda(private val alpha: Animatable<Float, AnimationVector1D>) :
    Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = alpha.value
    }
}
