/*
 * Offset block that keeps an element drawn at its animated position while its layout target moves.
 */
package app.share

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlacementOffset(
    private val coroutineScope: CoroutineScope,
    private val animationState: MutableState<Animatable<IntOffset, AnimationVector2D>?>,
    private val targetState: MutableState<IntOffset>,
) : Function1<Density, IntOffset>{
    override fun invoke(density: Density): IntOffset {
        // Created on the first call already at the target, so the first placement does not
        // animate.
        val animation = animationState.value ?: Animatable(targetState.value, IntOffset.Companion.VectorConverter).also { animationState.value = it }
        if (animation.targetValue != targetState.value)
            {
                coroutineScope.launch { PlacementAnimation(animation = animation, state = targetState).animate() }
            }
        // Animated value (0, 100) with target (0, 40) gives offset (0, 60), which shrinks to 0 as
        // the spring runs. Reading these states during placement places the element again on each
        // frame.
        return animationState.value?.value?.minus(targetState.value) ?: IntOffset.Companion.Zero
    }
}
