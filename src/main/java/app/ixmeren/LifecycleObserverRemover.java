/*
 * Compose disposable-effect result that, on dispose, removes the stored AudioStopObserver from the
 * stored owner's lifecycle.
 */
package app.ixmeren;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;
import org.lanmenia.telviren.screens.home.checkin.createflow.AudioStopObserver;

public final class LifecycleObserverRemover implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final AudioStopObserver observer;

    public LifecycleObserverRemover(LifecycleOwner lifecycleOwner, AudioStopObserver audioStopObserver) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = audioStopObserver;
    }

    @Override
    public final void dispose() {
        // The lifecycle is fetched again at dispose time, so the observer is removed from that
        // owner's current lifecycle.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
