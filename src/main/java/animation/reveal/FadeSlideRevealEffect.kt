/*
 * Starts a delayed fade and slide in the given scope. It first resets alpha to 0 and offset to
 * slideDistance dp, then animates them in parallel to 1 and 0. Callers read both Animatables to
 * draw.
 */
package animation.reveal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.FastOutSlowInEasing
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun FadeSlideRevealEffect(
    scope: CoroutineScope,
    delayMillis: Long,
    alpha: Animatable<Float, AnimationVector1D>,
    durationMillis: Int,
    offset: Animatable<Dp, AnimationVector1D>,
    slideDistance: Float
) {
    // The function returns as soon as this coroutine is launched, without waiting for the delay or
    // the animations.
    scope.launch {
        delay(delayMillis)
        launch {
            alpha.snapTo(0f)
            alpha.animateTo(1f, tween(durationMillis))
        }
        launch {
            // The slide finishes after 70% of the fade duration
            offset.snapTo(Dp(slideDistance))
            // Example: durationMillis 1000 gives a 700 ms slide, eased so that it slows down as it
            // nears 0.
            offset.animateTo(Dp(0f), tween(
                (durationMillis * 0.7f).roundToInt(), easing = FastOutSlowInEasing))
        }
    }
}
