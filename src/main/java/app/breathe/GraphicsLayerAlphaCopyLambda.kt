/*
 * Copies the animation's current alpha into the graphics layer each time the block runs, so the
 * opacity follows the animation frame by frame.
 */
package app.breathe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaCopyLambda(private val alpha: Animatable<Float, AnimationVector1D>) :
    Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = alpha.value
    }
}
