/*
 * Prepares a new voice recording in a fixed order: it halts the player and asks the screen to
 * restart the audio service, then marks the state active, and only then starts the optional
 * recording.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import app.audio.PlayerIntent
import app.audio.StartRecordingContinuation
import app.audio.StopRecordingContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.checkin.recordvoice.RecordingState

/**
 * Stops playback, marks the recording state as active and, when a file name
 * is set, runs the recording start on the IO dispatcher.
 */
class StartRecordingCoroutine(
    private val viewModel: IxmeRenViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO, StopRecordingContinuation(2, null))
        viewModel.mediaServiceHandler.send(PlayerIntent.Stop)
        viewModel.sendEvent(IxmeRenViewModel.UiEvent.RestartAudioServiceEvent)
        var recordingState: RecordingState
        // Retries compareAndSet until it succeeds. If another coroutine writes the state between
        // the read and the swap, the value is reread, and the loop ends only once the state is
        // RecordingActive.
        do {
            recordingState = viewModel.recordingState.value
            val updateRecordingState =
                viewModel.recordingState.compareAndSet(
                    recordingState,
                    RecordingState.RecordingActive,
                )
            if (updateRecordingState) break
        } while (true)
        // A null file name skips the start but leaves the state marked active.
        viewModel.lazyAudioState.value?.let { fileName ->
            withContext(Dispatchers.IO, StartRecordingContinuation(fileName, null))
        }
    }
}
