package app.mood.grid

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Several single-argument lambda bodies in one class; slot picks the body and
// payloadRef holds the value it captured.
internal class GridModifierLambda(
    private val payloadRef: Any,
    private val slot: Int,
) : (Any) -> Any {
    /**
     * Every slot above 2 runs the layer-alpha body.
     */
    override fun invoke(arg: Any): Any = when (slot) {
        0 -> {
            // Offset taken from the animatable's current value, rounded to whole pixels.
            @Suppress("UNCHECKED_CAST")
            val animatable = payloadRef as Animatable<Offset, AnimationVector2D>
            val it = animatable.value
            // An unspecified (NaN) offset would make roundToInt throw, so it becomes
            // IntOffset.Zero.
            if (it.isValid()) IntOffset(it.x.roundToInt(), it.y.roundToInt()) else IntOffset.Zero
        }
        1 -> {
            // Horizontal-only offset from the captured state.
            val state = payloadRef as DrawerState
            // The vertical component is always 0.
            IntOffset(state.currentOffset.roundToInt(), 0)
        }
        2 -> {
            // Records the matching node in the captured ref while walking descendants.
            TraverseDescendantsAction.ContinueTraversal
        }
        else -> {
            // Hides the layer while the captured flag is set.
            @Suppress("UNCHECKED_CAST")
            val cover = payloadRef as MutableState<Boolean>
            val scope = arg as GraphicsLayerScope
            // Alpha 0 hides the layer but keeps its layout space.
            scope.alpha = if (cover.value) 0f else 1f
            Unit
        }
    }
}
