/*
 * Starts a CategoryOffsetAnimation in a scope supplied by the caller, so the fade's lifetime
 * follows that scope rather than the code that calls launch.
 */
package app.telviren.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryOffsetLauncher(
    private val scope: CoroutineScope,
    private val offsetAnimation: Animatable<Float, AnimationVector1D>,
    private val categoryState: State<MoodSelectStep>,
) {
    fun launch() {
        // Each call starts a new coroutine, and nothing here cancels a run that is still going.
        scope.launch {
            CategoryOffsetAnimation(
                offsetAnimation = offsetAnimation,
                categoryState = categoryState
            ).run()
        }
    }
}
