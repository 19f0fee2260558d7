/*
 * Gives every segment of a phase-keyed transition the same Color spec: a 500 ms linear tween with
 * no delay, whatever phases the segment joins.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private val MoodColorTween500: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Color>) =
    { tween(durationMillis = 500, delayMillis = 0, easing = LinearEasing) }
