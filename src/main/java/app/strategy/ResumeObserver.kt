/*
 * Observes lifecycle resumes and, on each one, calls the main view model's setResumed action with
 * true.
 */
package app.strategy

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ResumeObserver(
    private val viewModel: MainViewModel,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        viewModel.actions.setResumed.invoke(true)
    }
}
