/*
 * Wraps a modifier so the element springs to a new position in its parent instead of jumping.
 * OffsetCallback stores the parent-local position in targetState, and the offset block gets the
 * shift from PlacementOffset. Each element keeps its own remembered states.
 */
package app.share

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset

object PlacementModifierFactory {
    fun create(modifier: Modifier): Modifier = modifier.composed {
        val coroutineScope = rememberCoroutineScope()
        val targetState = remember { mutableStateOf(IntOffset.Companion.Zero) }
        val animationState = remember { mutableStateOf<Animatable<IntOffset, AnimationVector2D>?>(null) }
        // onGloballyPositioned comes before offset, so the reported position leaves out the
        // animated shift and the target does not follow its own animation.
        this.onGloballyPositioned(OffsetCallback(kind = 0, target = targetState)).offset { PlacementOffset(coroutineScope = coroutineScope, animationState = animationState, targetState = targetState).invoke(this) }
    }
}
