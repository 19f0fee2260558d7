/*
 * Wraps content in a Box whose alpha, scale or offset is driven by remembered Animatables, giving
 * fade, scale-and-fade and fade-and-slide entrance effects. Each composable starts its animation
 * from a LaunchedEffect keyed on Unit, but launches it in the caller's scope. The Box recomposes
 * as the animated values change. FadeSlideReveal passes its values to FadeSlideRevealEffect and
 * uses createDpAnimatable for its Dp offset.
 */
package animation.reveal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds a Dp Animatable through Dp.VectorConverter, with a visibility threshold of 0.1 dp.
 */
fun createDpAnimatable(initialValue: Float): Animatable<Dp, AnimationVector1D> {
    return Animatable(
        initialValue = Dp(initialValue),
        typeConverter = Dp.VectorConverter,
        visibilityThreshold = Dp(0.1f)
    )
}

@Composable
fun FadeReveal(modifier: Modifier = Modifier, scope: CoroutineScope, durationMillis: Int = 1000, delayMillis: Long = 0L, onContent: @Composable () -> Unit) {
    val alpha = remember { Animatable(0f) }
    // Keyed on Unit, so the reveal starts on first composition only and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        scope.launch {
            delay(delayMillis)
            alpha.animateTo(1f, tween(durationMillis))
        }
    }
    // Alpha starts at 0, so the content is laid out but invisible until the delay ends.
    Box(modifier = modifier.then(Modifier.alpha(alpha.value))) { onContent() }
}

@Composable
fun ScaleFadeReveal(
    modifier: Modifier = Modifier,
    scope: CoroutineScope,
    durationMillis: Int = 1000,
    delayMillis: Long = 0L,
    initialScale: Float = 0.5f,
    targetScale: Float = 1f,
    onContent: @Composable () -> Unit
) {
    val alpha = remember { Animatable(0f) }
    val scale = remember { Animatable(0f) }

    LaunchedEffect(Unit) {
        scope.launch {
            delay(delayMillis)
            launch { alpha.animateTo(1f, tween(durationMillis)) }
            launch {
                // Scale holds 0 through the delay and jumps to initialScale only when the
                // animation starts, while alpha is still 0.
                scale.snapTo(initialScale)
                scale.animateTo(targetScale, tween(durationMillis))
            }
        }
    }

    Box(
        modifier = modifier.then(Modifier.alpha(alpha.value).scale(scale.value))
    ) {
        onContent()
    }
}

@Composable
fun FadeSlideReveal(modifier: Modifier = Modifier, scope: CoroutineScope = rememberCoroutineScope(), slideDistance: Float = 64f, durationMillis: Int = 1000, delayMillis: Long = 0L, direction: RevealDirection = RevealDirection.Bottom, onContent: @Composable () -> Unit) {
    val alpha = remember { Animatable(0f) }
    // Offset starts at 0 and is set to slideDistance only after the delay, while alpha keeps the
    // content hidden.
    val offset = remember { createDpAnimatable(0f) }

    LaunchedEffect(Unit) {
        FadeSlideRevealEffect(scope, delayMillis, alpha, durationMillis, offset, slideDistance)
    }

    // The first two directions slide horizontally, the next two vertically
    val offsetX = when (direction.ordinal) {
        // Offset is negated for ordinals 0 and 2. For example, slideDistance 64 at ordinal 0
        // starts the content 64 dp to the left and moves it right to rest.
        0 -> -offset.value; 1 -> offset.value
        else -> Dp(0f)
    }
    val offsetY = when (direction.ordinal) {
        2 -> -offset.value; 3 -> offset.value
        else -> Dp(0f)
    }

    Box(modifier = modifier.then(Modifier.alpha(alpha.value).offset(x = offsetX, y = offsetY))) { onContent() }
}
