/*
 * Plays a 500 ms fade between 0 and 1 on a shared Animatable, picking the direction from the
 * current step.
 */
package app.telviren.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import app.ui.graphics2.MoodSelectStep

class CategoryOffsetAnimation(
    private val offsetAnimation: Animatable<Float, AnimationVector1D>,
    private val categoryState: State<MoodSelectStep>,
) {
    suspend fun run() {
        // Snapping first makes every run start from the far end: CATEGORY goes 0 to 1, any other
        // step goes 1 to 0.
        offsetAnimation.snapTo(if (categoryState.value == MoodSelectStep.CATEGORY) 0f else 1f)
        offsetAnimation.animateTo(
            if (categoryState.value != MoodSelectStep.CATEGORY) 0f else 1f,
            animationSpec = tween(durationMillis = 500)
        )
    }
}
