/*
 * Compose disposal hook: dispose removes the given observer from the owner's lifecycle, so after
 * disposal that observer no longer forwards ON_DESTROY to the view model.
 */
package app.checkin.share;

import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Detaches the observer from the owner's lifecycle when disposed.
 */
public final class LifecycleObserverRemover implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    /**
     * Must be the very instance registered with lifecycleOwner, or nothing is removed.
     */
    public final MainViewModelLifecycleObserver observer;

    public LifecycleObserverRemover(LifecycleOwner lifecycleOwner, MainViewModelLifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        lifecycleOwner.getLifecycle().removeObserver(observer);
    }
}
