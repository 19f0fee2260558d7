/*
 * Exposes the current value of a float animation as a no-argument function, read fresh on each
 * call.
 */
package app.breathe

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class AnimatedFloatValueLambda(
    private val animatedValue: Animatable<Float, AnimationVector1D>) : Function0<Float> {

    override fun invoke(): Float {
        return animatedValue.value
    }
}
