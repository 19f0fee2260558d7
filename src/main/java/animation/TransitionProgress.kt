package animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The 0..1 progress of a screen's enter (to 1) and exit (back to 0) transition. */
class TransitionProgress(
    val animatable: Animatable<Float, AnimationVector1D>,
    private val durationMillis: Int,
    private val delayMillis: Int,
) {
    /** Runs the enter transition, then [onEnd]. */
    suspend fun animateIn(onEnd: (() -> Unit)?) {
        animatable.animateTo(1f, tween(durationMillis, delayMillis))
        onEnd?.invoke()
    }

    suspend fun animateOut() {
        animatable.animateTo(0f, tween(durationMillis))
    }
}

/** A [TransitionProgress] kept across recompositions, starting at [initialValue] (0 when null). */
@Composable
fun rememberTransitionProgress(durationMillis: Int, delayMillis: Int, initialValue: Float?): TransitionProgress =
    remember { TransitionProgress(Animatable(initialValue ?: 0f), durationMillis, delayMillis) }
