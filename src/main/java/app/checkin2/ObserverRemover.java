/*
 * Disposing this handle passes the stored ResumeObserver to c on whatever the lifecycle owner's
 * d() returns, and every dispose repeats that call.
 */
package app.checkin2;

import runtime.DisposableHandle;

public final class ObserverRemover implements DisposableHandle {
    public final androidx.lifecycle.q_2 lifecycleOwner;

    public final ResumeObserver observer;

    public ObserverRemover(androidx.lifecycle.q_2 lifecycleOwner, ResumeObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.d().c(this.observer);
    }
}
