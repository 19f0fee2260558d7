/*
 * Defines the order of steps a RecordVoiceViewModel follows when a new recording starts.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.edit.voice

import app.audio.PlayerIntent
import app.audio.StartRecordingContinuation
import app.audio.StopRecordingContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.checkin.recordvoice.RecordingState

/**
 * First stops any recording on IO, then stops playback, and asks the screen to stop the audio
 * service. It then sets RecordingActive, which makes the screen start the service again, and
 * finally records into audioDirectory on IO. If audioDirectory is null, the state still becomes
 * RecordingActive but no recording starts.
 */
internal suspend fun RecordVoiceViewModel.startRecording() {
    withContext(Dispatchers.IO) { // done in IO thread
        StopRecordingContinuation(2, null).invoke(this, null)
    }
    mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
    sendEvent(RecordVoiceViewModel.RecordVoiceEvent.OnRestartAudioService)
    playbackState.update {
        RecordingState.RecordingActive
    }
    audioDirectory?.let {
        withContext(Dispatchers.IO) { // done in IO thread
            StartRecordingContinuation(it).invoke(this)
        }
    }
}
