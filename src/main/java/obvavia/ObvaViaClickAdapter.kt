/*
 * Launches one of two view-model coroutines per click, picked by the integer kind fixed at
 * construction. The work runs in the receiver's viewModelScope, so it is cancelled when that view
 * model is cleared. invoke returns as soon as the coroutine is launched and never waits for the
 * effect.
 */
package obvavia

import androidx.lifecycle.viewModelScope
import friends.setFriendNotificationFlagJob
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

class ObvaViaClickAdapter(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    override fun invoke(option: Any?) {
        // Kind 0 expects a HealthOption and a ObvaViaViewModel; any other kind expects a
        // Boolean and a FriendHomeViewModel. Mismatched types throw ClassCastException.
        when (kind) {
            0 -> {
                val healthOption = option as HealthOption
                val viewModel = receiver as ObvaViaViewModel
                // The launch returns at once, and mutateExerciseStateEffect runs later on the
                // scope's dispatcher.
                viewModel.viewModelScope.launch {
                    mutateExerciseStateEffect(healthOption, viewModel)
                }
            }
            else -> {
                val enabled = option as Boolean
                val viewModel = receiver as FriendHomeViewModel
                viewModel.viewModelScope.launch {
                    setFriendNotificationFlagJob(viewModel, enabled)
                }
            }
        }
    }
}
