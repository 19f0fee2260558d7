package app.camera;

/** Remembered orientation effect per composition. */
public final class OrientationEffect implements M0.S_2 {
    public final DeviceOrientationListener orientationListener;
    public final androidx.lifecycle.q_2 lifecycleOwner;
    public final LifecycleEnabler observer;

    public OrientationEffect(DeviceOrientationListener orientationListener, androidx.lifecycle.q_2 lifecycleOwner,
            LifecycleEnabler observer) {
        this.orientationListener = orientationListener;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    // Disables the listener and removes the lifecycle observer.
    @Override
    public final void b() {
        // Both steps run on disposal, so the listener stops delivering rotations once the effect
        // leaves composition.
        orientationListener.disable();
        lifecycleOwner.d().c(observer);
    }
}
