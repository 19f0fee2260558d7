/*
 * Wraps a plain function as a LifecycleEventObserver so it can be added to a Lifecycle.
 */
package app.util.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Forwards every lifecycle event to the handler.
class LifecycleObserverAdapter(
    private val handler: (Lifecycle.Event) -> Unit,
) : LifecycleEventObserver {
    /**
     * The source owner is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
        handler(event)
}
