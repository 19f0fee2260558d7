/*
 * Discards a voice recording: it switches to the IO dispatcher, then stops the comment recorder
 * and resets the recording state to empty.
 */
package app.ixmeren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import recorder.RecorderEvent
import recorder.RecorderTask
import app.checkin.recordvoice.RecordingState
import kotlinx.coroutines.Dispatchers

class DeleteRecordingAction(
    private val viewModel: IxmeRenViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // withContext suspends until this IO task finishes, so the recorder is stopped only after
        // it returns.
        withContext(Dispatchers.IO, RecorderTask(2, null))
        val viewModel0 = viewModel
        viewModel0.commentAudioRecorder.send(RecorderEvent.Stop)
        viewModel0.recordingState.update { RecordingState.Empty }
    }
}
