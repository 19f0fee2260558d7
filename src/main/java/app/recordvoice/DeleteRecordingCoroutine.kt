/*
 * Clears the current voice recording: it releases the local audio on the IO dispatcher, then
 * blanks the saved recording URI, stops the player and resets the playback state to idle.
 */
package app.recordvoice

import app.audio.PlayerIntent
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.screens.home.checkin.detail.edit.voice.RecordVoiceViewModel

class DeleteRecordingCoroutine(private val viewModel: RecordVoiceViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.localAudioManager.disconnect()
        }
        // This runs only after the IO disconnect has finished.
        viewModel.saveRecordingUri("")
        viewModel.mediaServiceHandler.sendEvent(PlayerIntent.Stop)
        viewModel.playbackState.update { RecordingState.IdleState }
    }
}
