package app.strategy

import M0.T_2
import androidx.lifecycle.Lifecycle
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ObserverEffect(
    private val lifecycle: Lifecycle,
    private val viewModel: MainViewModel,
) : Function1<T_2, LifecycleObserverDisposable> {
    override fun invoke(disposableEffectScope: T_2): LifecycleObserverDisposable {
        // Each run registers a new observer, and that same instance goes into the returned
        // disposable.
        val observer = ResumeObserver(viewModel)

        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
