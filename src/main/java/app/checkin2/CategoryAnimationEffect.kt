/*
 * Drives a progress Animatable from the current MoodSelectStep. invokeSuspend launches a job in
 * the constructor's coroutineScope, and that job snaps the value to one end and tweens it to the
 * other over 600 ms. On CATEGORY it plays 0 to 1, and on any other step it plays 1 to 0. The step
 * is read when the job runs, not when the effect is built.
 */
package app.checkin2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryAnimationEffect(
    private val coroutineScope: CoroutineScope,
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val categoryState: State<MoodSelectStep>
) {

    /**
     * Returns as soon as the job is launched, without waiting for the animation to finish.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        coroutineScope.launch {
            AnimateProgressEffect(
                progressAnimatable = progressAnimatable,
                categoryState = categoryState
            ).run()
        }
    }

    class AnimateProgressEffect(
        private val progressAnimatable: Animatable<Float, AnimationVector1D>,
        private val categoryState: State<MoodSelectStep>
    ) {

        // Snaps to the opposite end, then animates towards the current step's end.
        suspend fun run() {
            var value = 1.0f
            var value2: Float

            // Start point: 0 on CATEGORY, otherwise 1, because value still holds 1 here.
            value2 = if (categoryState.value === MoodSelectStep.CATEGORY)
                0.0f
            else
                value
            progressAnimatable.snapTo(
                targetValue = value2
            )

            // A non-CATEGORY step lowers the target to 0, so the tween always heads away from the
            // snapped start.
            if (categoryState.value !== MoodSelectStep.CATEGORY) {
                value = 0.0f
            }
            progressAnimatable.animateTo(
                targetValue = value,
                animationSpec = tween(
                    durationMillis = 600
                )
            )
        }
    }
}
