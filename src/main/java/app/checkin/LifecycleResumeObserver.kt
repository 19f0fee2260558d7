/*
 * Reacts to each resume of an observed lifecycle by telling the check-in screen it resumed and
 * then marking home as visible in the main view model.
 */
package app.checkin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState
import org.lanmenia.telviren.screens.main.MainViewModel

/**
 * The class keeps no state of its own and does nothing on the other lifecycle events.
 */
class LifecycleResumeObserver(private val screen: CheckInUiState, private val mainViewModel: MainViewModel) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        screen.onScreenResumed()
        mainViewModel.actions.onHomeVisible(true)
    }
}
