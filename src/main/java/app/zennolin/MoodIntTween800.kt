/*
 * Gives a phase-keyed transition an Int spec that animates linearly over 800 ms with no delay. The
 * spec is the same for every segment.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private val MoodIntTween800: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Int>) =
    { tween(durationMillis = 800, delayMillis = 0, easing = LinearEasing) }
