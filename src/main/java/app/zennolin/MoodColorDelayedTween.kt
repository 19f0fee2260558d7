/*
 * Gives a transition keyed on the animation phase state a Color spec that waits 600 ms, then
 * animates over 1200 ms with LinearOutSlowInEasing. It ends 1800 ms after the segment starts, and
 * the segment is never read.
 */
package app.zennolin

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private val MoodColorDelayedTween: @Composable (Transition.Segment<MutableState<AnimationPhase>>.() -> FiniteAnimationSpec<Color>) =
    { tween(durationMillis = 1200, delayMillis = 600, easing = LinearOutSlowInEasing) }
