/*
 * DisposableEffect cleanup that detaches the held LifecycleResumeObserver from its Lifecycle when
 * dispose runs.
 */
package app.checkin;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleObserverRemover implements DisposableEffectResult {
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final LifecycleResumeObserver observer;

    public LifecycleObserverRemover(androidx.lifecycle.Lifecycle lifecycle, LifecycleResumeObserver lifecycleResumeObserver) {
        this.lifecycle = lifecycle;
        this.observer = lifecycleResumeObserver;
    }

    @Override
    public final void dispose() {
        // Compose calls this when the effect leaves composition or its keys change, so the
        // observer stops getting lifecycle events.
        this.lifecycle.removeObserver(this.observer);
    }
}
