package animation.reveal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * After [delayMs], fades [alpha] from 0 to 1 and, in parallel, animates
 * [scaleAnim] from [scaleStart] to [scaleEnd], both over [durationMs].
 */
fun FadeScaleRevealCoroutine(
    scope: CoroutineScope,
    delayMs: Long,
    alpha: Animatable<Float, AnimationVector1D>,
    durationMs: Int,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    scaleStart: Float,
    scaleEnd: Float,
) {
    scope.launch {
        delay(delayMs)
        // Both child launches start together after the delay, so fade and scale end at the same
        // time instead of running in sequence.
        launch {
            alpha.snapTo(0f)
            alpha.animateTo(1f, tween(durationMs))
        }
        launch {
            // Each call restarts from scaleStart, whatever value an earlier reveal left.
            scaleAnim.snapTo(scaleStart)
            scaleAnim.animateTo(scaleEnd, tween(durationMs))
        }
    }
}
