package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Where a [ProgressAnimation] stands. */
enum class AnimationStatus { IDLE, RUNNING, COMPLETED }

/** A 0 to 1 progress run over [durationMillis] after [delayMillis], with its [status]. */
class ProgressAnimation(
    private val durationMillis: Int,
    private val delayMillis: Int,
    private val easing: Easing,
) {
    val animatable: Animatable<Float, AnimationVector1D> = Animatable(0f)

    private val statusState = MutableStateFlow(AnimationStatus.IDLE)
    val status: StateFlow<AnimationStatus> get() = statusState

    /** Runs the progress from 0 to 1 (suspends until it ends), then calls [onEnd]. */
    suspend fun start(onEnd: (() -> Unit)?) {
        statusState.value = AnimationStatus.RUNNING
        animatable.snapTo(0f)
        animatable.animateTo(1f, tween(durationMillis, delayMillis, easing))
        statusState.value = AnimationStatus.COMPLETED
        onEnd?.invoke()
    }
}

/** A [ProgressAnimation] kept across recompositions. */
@Composable
fun rememberProgressAnimation(durationMillis: Int, delayMillis: Int, easing: Easing): ProgressAnimation =
    remember(durationMillis, delayMillis, easing) { ProgressAnimation(durationMillis, delayMillis, easing) }
