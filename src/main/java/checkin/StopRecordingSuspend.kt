/*
 * Stops the recorder on the IO dispatcher, then acts on elapsedSec: zero resets the state to idle,
 * and above 500 starts observing media at the stored path.
 */
package checkin

import app.audio.AudioRecorder
import app.storage.PathHolder
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

suspend fun Step4CheckInInViewModel.stopRecording(elapsedSec: Long) {
    withContext(Dispatchers.IO) {
        AudioRecorder.stop()
    }

    if (elapsedSec == 0L) {
        playbackState.update { RecordingState.IdleState }
    }

    // Values from 1 through 500 leave the state unchanged here.
    if (elapsedSec > 500) {
        val path = PathHolder.path
        // Launched in viewModelScope, so observation outlives this call.
        viewModelScope.launch { observeMediaState(path) }
    }
}
