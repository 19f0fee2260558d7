/*
 * Takes a recording duration and launches StopRecordingAction on getUiContext. There, a duration
 * of 0 resets playback to idle, and one above 500 saves a voice memo.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class VoiceMemoDurationAction(
    private val receiver: IxmeRenViewModel
) : (Long) -> Unit {
    override fun invoke(longValue: Long) {
        val scope = receiver.viewModelScope
        val dispatcher = receiver.getUiContext()
        scope.launch(dispatcher) {
            StopRecordingAction(longValue, receiver).invoke()
        }
    }
}
