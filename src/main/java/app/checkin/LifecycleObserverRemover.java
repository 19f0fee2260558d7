package app.checkin;

public final class LifecycleObserverRemover implements M0.S_2 {
    public final androidx.lifecycle.m_2 lifecycle;
    public final LifecycleResumeObserver observer;

    public LifecycleObserverRemover(androidx.lifecycle.m_2 lifecycle, LifecycleResumeObserver lifecycleResumeObserver) {
        this.lifecycle = lifecycle;
        this.observer = lifecycleResumeObserver;
    }

    @Override
    public final void b() {
        this.lifecycle.c(this.observer);
    }
}
