package app.ixmeren

import app.checkin.recordvoice.RecordingState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

/**
 * Any Exception other than cancellation from loading or preparing playback is recorded with the path and swallowed, so the
 * state may stay unchanged.
 */
internal suspend fun loadAudioFile(viewModel: IxmeRenViewModel, audioPath: String) {
    try {
        val audioPlaybackState = viewModel.audioPlaybackState
        // Audio and amplitudes are reloaded on every retry of the state update
        audioPlaybackState.update {
            val localAudioManager = viewModel.localAudioManager
            val localAudio = localAudioManager.readLocalAudio(audioPath)
            // Only the amplitude read is moved to the IO dispatcher; readLocalAudio runs on the
            // caller's context.
            val amplitudes = withContext(Dispatchers.IO) {
                localAudioManager.loadAmplitudes(audioPath)
            }
            RecordingState.FinishedState(localAudio, amplitudes)
        }
        // Playback is prepared only after the state holds the finished recording.
        viewModel.mediaServiceHandler.preparePlayback(audioPath)
        viewModel.awaitMediaServiceState()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("audioPath", audioPath)
        crashlytics.recordException(e)
    }
}
