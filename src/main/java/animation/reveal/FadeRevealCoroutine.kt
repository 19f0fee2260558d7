/*
 * Starts a delayed fade-in in the caller's scope and returns at once, so cancelling that scope
 * also stops it.
 */
package animation.reveal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * After [delayMs], resets [alpha] to 0 and animates it to 1 over [durationMs].
 */
fun FadeRevealCoroutine(
    scope: CoroutineScope,
    delayMs: Long,
    alpha: Animatable<Float, AnimationVector1D>,
    durationMs: Int,
) {
    scope.launch {
        delay(delayMs)
        // Snapping first restarts the fade from invisible even if alpha already sits at 1.
        alpha.snapTo(0f)
        alpha.animateTo(1f, tween(durationMs))
    }
}
