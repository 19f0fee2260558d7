/*
 * Ends a recording session by releasing the local audio. It then either loads the finished
 * recording for playback or resets the state to idle when the recording is too short. The load
 * runs in its own viewModelScope coroutine, so invoke returns before the finished state is
 * published.
 */
package app.recordvoice

import androidx.lifecycle.viewModelScope
import app.checkin.recordvoice.RecordingState
import app.recording.PendingRecording
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel

class StopRecordingCoroutine(
    private val durationMs: Long,
    private val viewModel: RecordVoiceViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.localAudioManager.disconnect()
        }
        // Recordings of 500 ms or less are discarded
        if (durationMs > 500) {
            // Captured into a local so the launched coroutine and the crash key both use the same
            // value.
            val audioPath = PendingRecording.path
            // Launched rather than awaited, so invoke does not wait for the media item or the
            // amplitudes.
            viewModel.viewModelScope.launch {
                try {
                    viewModel.mediaServiceHandler.setMediaItem(audioPath)
                    viewModel.playbackState.update {
                        RecordingState.FinishedState(
                            audio = viewModel.localAudioManager.readLocalAudio(audioPath),
                            amplitudes = withContext(Dispatchers.IO) {
                                viewModel.localAudioManager.loadAmplitudes(audioPath)
                            }
                        )
                    }
                } catch (e: Exception) {
                    // Any failure is reported with the path as a custom key and then swallowed, so
                    // playbackState keeps its previous value.
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("audioPath", audioPath)
                        recordException(e)
                    }
                }
            }
        } else {
            viewModel.playbackState.update { RecordingState.IdleState }
        }
    }
}
