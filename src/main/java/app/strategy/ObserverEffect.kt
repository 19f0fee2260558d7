/*
 * Acts as a disposable-effect body. Each call registers a new ResumeObserver for the view model on
 * the lifecycle, then returns a LifecycleObserverDisposable given that same lifecycle and
 * observer.
 */
package app.strategy

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ObserverEffect(
    private val lifecycle: Lifecycle,
    private val viewModel: MainViewModel,
) : Function1<DisposableEffectScope, LifecycleObserverDisposable> {
    override fun invoke(disposableEffectScope: DisposableEffectScope): LifecycleObserverDisposable {
        val observer = ResumeObserver(viewModel)

        lifecycle.addObserver(observer)
        return LifecycleObserverDisposable(lifecycle, observer)
    }
}
