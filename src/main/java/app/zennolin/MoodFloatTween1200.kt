/*
 * Gives a phase-keyed transition a Float spec of 1200 ms with FastOutSlowInEasing and no delay.
 * The same spec applies to every segment.
 */
package app.zennolin

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private val MoodFloatTween1200: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Float>) =
    { tween(durationMillis = 1200, delayMillis = 0, easing = FastOutSlowInEasing) }
