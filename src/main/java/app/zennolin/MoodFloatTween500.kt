/*
 * Gives every segment of a phase-keyed transition the same Float spec: a 500 ms tween with
 * LinearEasing and no delay.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private val MoodFloatTween500: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Float>) =
    { tween(durationMillis = 500, delayMillis = 0, easing = LinearEasing) }
