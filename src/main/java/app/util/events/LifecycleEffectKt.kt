/*
 * Registers an observer that sends the current lifecycle owner's events to onEvent, and sets it up
 * again whenever that owner changes.
 */
package app.util.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

@Composable
fun LifecycleEffect(onEvent: (Lifecycle.Event) -> Unit) {
    val lifecycleOwner by rememberUpdatedState(newValue = LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        // The effect restarts only on an owner change, so the observer keeps the onEvent captured
        // at that point, not a newer one.
        val observer = LifecycleObserverAdapter(handler = onEvent)

        lifecycle.addObserver(observer)

        ObserverDisposable(lifecycle = lifecycle, observer = observer)
    }
}
