/*
 * Coroutine step that moves an Animatable toward the latest target offset.
 */
package app.share

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset

internal class PlacementAnimation(
    private val animation: Animatable<IntOffset, AnimationVector2D>,
    private val state: MutableState<IntOffset>,
) {
    /**
     * Reads state.value when called, then suspends until the spring settles or another animateTo
     * cancels it.
     */
    suspend fun animate(): Unit { animation.animateTo(state.value, spring(stiffness = 400f)) }
}
