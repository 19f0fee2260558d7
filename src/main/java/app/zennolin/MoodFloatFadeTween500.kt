/*
 * Gives a phase-keyed transition a Float spec of 500 ms, linear and undelayed. It is identical for
 * every segment because the segment's states are never read.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private val MoodFloatFadeTween500: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Float>) =
    { tween(durationMillis = 500, delayMillis = 0, easing = LinearEasing) }
