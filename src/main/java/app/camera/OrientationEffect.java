/*
 * Holds what a composition effect set up: the orientation listener and the observer registered on
 * a lifecycle owner. This lets dispose undo both when the effect leaves composition.
 */
package app.camera;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

/** Remembered orientation effect per composition. */
public final class OrientationEffect implements DisposableEffectResult {
    public final DeviceOrientationListener orientationListener;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Must be the same instance that was added to the owner's lifecycle, because removal is done
     * by that reference.
     */
    public final LifecycleEnabler observer;

    public OrientationEffect(DeviceOrientationListener orientationListener, LifecycleOwner lifecycleOwner,
            LifecycleEnabler observer) {
        this.orientationListener = orientationListener;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    // Disables the listener and removes the lifecycle observer.
    @Override
    public final void dispose() {
        orientationListener.disable();
        lifecycleOwner.getLifecycle().removeObserver(observer);
    }
}
