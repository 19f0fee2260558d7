/*
 * A lifecycle observer that calls updateAppBadge(true) on the main view model's actions each time
 * its owner resumes.
 */
package app.friends

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.lanmenia.telviren.screens.main.MainViewModel

class MainResumeObserver(
    private val viewModel: MainViewModel,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        viewModel.actions.updateAppBadge(true)
    }
}
