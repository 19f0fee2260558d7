package animation.reveal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A turn whose [progress] runs from 0 to 1 over [period] ms, after [offset] ms, once [start] is called. */
class Rotation(private val scope: CoroutineScope, private val period: Int, private val offset: Int, private val easing: Easing) {
    val progress = Animatable(0f)

    /** Starts the turn from 0 and returns at once; the turn runs in the composition's scope. */
    fun start() {
        scope.launch {
            progress.snapTo(0f)
            progress.animateTo(1f, tween(durationMillis = period, delayMillis = offset, easing = easing))
        }
    }
}

@Composable
fun rememberRotation(period: Int, offset: Int, easing: Easing): Rotation {
    val scope = rememberCoroutineScope()
    return remember(period, offset, easing) { Rotation(scope, period, offset, easing) }
}
