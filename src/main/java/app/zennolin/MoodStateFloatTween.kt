/*
 * Picks a Float spec from the phase held by the segment's initial state. Ordinal 1 gets an 1800 ms
 * LinearOutSlowInEasing tween and ordinal 2 a 600 ms linear tween. Every other phase gets a linear
 * tween lasting that phase's own duration, and none is delayed.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private val MoodStateFloatTween: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Float>) =
    {
        val phase = initialState.value
        // Phases are matched by their position in AnimationPhase
        when (phase.ordinal) {
            1 -> tween(durationMillis = 1800, delayMillis = 0, easing = LinearOutSlowInEasing)
            2 -> tween(durationMillis = 600, delayMillis = 0, easing = LinearEasing)
            else -> tween(durationMillis = phase.duration, delayMillis = 0, easing = LinearEasing)
        }
    }
