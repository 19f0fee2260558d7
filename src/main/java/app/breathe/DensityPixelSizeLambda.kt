/*
 * Converts the animated Dp size to pixels on each call, using the given density.
 */
package app.breathe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class DensityPixelSizeLambda(
    private val density: Density,
    private val sizeState: Animatable<Dp, AnimationVector1D>) : Function0<Float> {

    override fun invoke(): Float {
        // For example, 100 dp at density 2.0 yields 200 pixels.
        return with(density) { sizeState.value.toPx() }
    }
}
