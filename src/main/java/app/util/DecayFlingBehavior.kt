/*
 * Supplies snap offsets for a lazy list. The approach distance comes from a decay prediction that
 * is reduced by a threshold and then capped. The final snap offset is delegated to [scrollScope].
 */
package app.util

import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.DecayAnimationSpec
import snapping.LazyListSnapOffsets
import snapping.SnapOffsetProvider
import kotlin.math.abs
import kotlin.math.sign

internal class DecayFlingBehavior(
    val scrollScope: LazyListSnapOffsets,
    val decayAnimationSpec: DecayAnimationSpec<Float>,
    private val maxVelocity: () -> Float,
    /**
     * Amount subtracted from the magnitude of the predicted value before it is clamped.
     */
    private val velocityThreshold: () -> Float,
) : SnapOffsetProvider {

    override fun approachOffset(
        offsetFromSnap: Float,
        offsetRemaining: Float
    ): Float {
        // Predict the first fling based on initial velocity
        val initialVelocity =
            decayAnimationSpec.calculateTargetValue(0f, offsetFromSnap)
        // offsetFromSnap is used as the initial velocity of a decay that starts at 0. A prediction
        // of -500, with threshold 100 and max 300, becomes 400 here, then -400, and is clamped to
        // -300. A prediction inside the threshold yields 0.
        val reducedVelocity = (abs(initialVelocity) - velocityThreshold())
            .coerceAtLeast(0f)
        val finalVelocity = sign(initialVelocity) * reducedVelocity

        val maxVel = maxVelocity()
        return finalVelocity.coerceIn(-maxVel, maxVel)
    }

    override fun snapOffset(offsetFromSnap: Float): Float {
        return scrollScope.snapOffset(offsetFromSnap)
    }
}
