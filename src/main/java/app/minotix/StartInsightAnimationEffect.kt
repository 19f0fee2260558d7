/*
 * Drives a progress value to 1. It uses a 10-second keyframed animation, or an immediate snap when
 * skipping is requested or instant is set. StartInsightKeyframes supplies the curve; its 0.72 and
 * 0.98 points match the phase boundaries SunburstDrawer uses.
 */
package app.minotix

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes

suspend fun StartInsightAnimationEffect(
    skipAnimation: () -> Boolean,
    instant: Boolean,
    animatable: Animatable<Float, AnimationVector1D>,
) {
    // skipAnimation is read once, at the start.
    if (!skipAnimation() && !instant) {
        animatable.animateTo(1.0f, keyframes(StartInsightKeyframes))
    } else {
        animatable.snapTo(1.0f)
    }
}

object StartInsightKeyframes : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override operator fun invoke(keyframes: KeyframesSpec.KeyframesSpecConfig<Float>) {
        keyframes.durationMillis = 10000
        with(keyframes) {
            0.0f at 0 using CubicBezierEasing(0.0f, -0.01f, 0.04f, 1.01f)
            0.72f at 7200 using CubicBezierEasing(0.41f, 0.01f, 1.0f, 1.01f)
            // From 9800 to 10000 ms the value finishes at the 1.0 target given to animateTo.
            0.98f at 9800 using CubicBezierEasing(0.41f, 0.26f, 0.21f, 0.98f)
        }
    }
}
