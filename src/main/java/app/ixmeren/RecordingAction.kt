/*
 * A callback that launches updatePlaybackState in the view model's scope on each call and returns
 * without waiting for it.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class RecordingAction(
    private val receiver: IxmeRenViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            updatePlaybackState()
        }
    }
}
