/*
 * Serves as the body of a DisposableEffect that ties a MainViewModel to a lifecycle: each run
 * registers a fresh MainViewModelLifecycleObserver.
 */
package app.checkin.share

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import org.lanmenia.telviren.screens.main.MainViewModel

class DisposableEffectLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MainViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val observer = MainViewModelLifecycleObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned result holds this exact owner and observer, and Compose calls its dispose
        // when the effect leaves or restarts.
        return LifecycleObserverRemover(lifecycleOwner, observer)
    }
}
