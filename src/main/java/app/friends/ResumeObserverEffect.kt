/*
 * Serves as a Compose DisposableEffect body. On entering composition it attaches a fresh resume
 * observer to the lifecycle, and on disposal it removes that same instance, so restarts of the
 * effect never stack observers.
 */
package app.friends

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ResumeObserverEffect(
    private val lifecycleOwner: Lifecycle,
    private val model: MainViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val resumeObserver = MainResumeObserver(model)

        lifecycleOwner.addObserver(resumeObserver)

        return scope.onDispose {
            lifecycleOwner.removeObserver(resumeObserver)
        }
    }

}
