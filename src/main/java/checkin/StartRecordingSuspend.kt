/*
 * Starts voice recording: sets the recording state to active, then starts the recorder at the
 * stored path on the IO dispatcher.
 */
package checkin

import app.audio.AudioRecorder
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun Step4CheckInInViewModel.startRecording() {
    playbackState.update { RecordingState.RecordingActive }
    // With a null path the state still reads active, but no recorder is started.
    recordingPath.value?.let { path ->
        withContext(Dispatchers.IO) {
            AudioRecorder.start(path)
        }
    }
}
