/*
 * Lets the user scroll the streak rings vertically by dragging and fling them on release.
 * animate() first clamps the shared Animatable to a vertical range. Each drag start stops any
 * running animation and resets the velocity tracker. Each move snaps the offset by the drag delta
 * and records the pointer's y, and drag end launches a decay from the tracked velocity, all in
 * coroutines on the given scope.
 */
package app.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.min

internal class StreakRingsAnimator(
    private val ringCount: Int,
    private val ringState: Animatable<Offset, AnimationVector2D>,
    private val selectedIndex: Int,
    private val coroutineScope: CoroutineScope,
    private val velocityTracker: VelocityTracker,
    private val decayAnimationSpec: DecayAnimationSpec<Offset>,
) {
    suspend fun PointerInputScope.animate() {
        val totalWidth = size.width
        // Width scaled by 20/17 and split into ringCount + 1 blocks; e.g. width 1700 with 4 rings
        // gives 2000 / 5 = 400.
        val minSize = totalWidth * (20f / 17f) / (ringCount + 1)
        // With selectedIndex 2 and a block of 400, deltaY is -800.
        val deltaY = -selectedIndex * minSize

        // The rings scroll only vertically, between this lower bound and the resting position.
        val initialOffset = Offset(0f, min(size.height * 1.4f + deltaY, 0f))
        // Later snaps and decays are clamped to this range. The min keeps the lower bound at or
        // below zero; e.g. height 500 with deltaY -800 gives -100, so the rings scroll 100 px.
        ringState.updateBounds(initialOffset, Offset.Zero)

        val panHandler: (Offset) -> Unit = {
            coroutineScope.launch {
                // Stopping first lets a new drag interrupt a running fling, and the reset keeps
                // old samples out of the next release velocity.
                ringState.stop()
                velocityTracker.resetTracking()
            }
        }
        val pointerUpHandler: (PointerInputChange, Offset) -> Unit = { change, dragAmount ->
            coroutineScope.launch {
                // Only the y part of the drag delta is applied, and x stays 0.
                ringState.snapTo(Offset(0f, dragAmount.y + ringState.value.y))
                velocityTracker.addPosition(change.uptimeMillis, Offset(0f, change.position.y))
                if (change.positionChange() != Offset.Zero) {
                    change.consume()
                }
            }
        }

        // Float.MAX_VALUE leaves the release velocity effectively uncapped, and a cancelled drag
        // starts no fling because onDragCancel keeps its default.
        detectDragGestures(
            onDragStart = panHandler,
            onDragEnd = {
                val velocity = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
                val flingVelocity = Offset(velocity.x, velocity.y)
                coroutineScope.launch {
                    // Fling with half of the measured release velocity.
                    ringState.animateDecay(flingVelocity * 0.5f, decayAnimationSpec)
                }
            },
            onDrag = pointerUpHandler,
        )
    }
}
