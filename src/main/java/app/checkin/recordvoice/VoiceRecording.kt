package app.checkin.recordvoice

import app.audio.AudioLoader
import app.audio.LocalAudio
import app.audio.StopRecordingContinuation
import app.recorder.CustomMediaRecorder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Voice memo recording through the app's one recorder (CustomMediaRecorder), as the onboarding check-in step
// calls it on its audio manager (it starts one through checkin/StartRecordingSuspend.kt).

/** Stops the recording; the memo is the recorded file, with the measured duration when the file reports none. */
suspend fun AudioLoader.stopRecording(durationMillis: Long): LocalAudio {
    withContext(Dispatchers.IO) { StopRecordingContinuation(2, null).invoke(this, null) }
    val audio = AudioLoader.readLocalAudio(CustomMediaRecorder.outputFile.orEmpty())
    return if (audio.duration == 0) audio.copy(duration = durationMillis.toInt()) else audio
}

/** Deletes the last recorded file. */
fun AudioLoader.deleteRecording() {
    CustomMediaRecorder.outputFile?.let { File(it).delete() }
}
