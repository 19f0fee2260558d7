/*
 * Loads a recorded file and its amplitudes into the view model's playback state, then starts
 * playback and moves to mood selection.
 */
package checkin

import crash.CrashReporter
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import app.checkin.recordvoice.RecordingState

internal suspend fun loadAudioFile(path: String, step4CheckInInViewModel: Step4CheckInInViewModel) {
    var amplitudes: List<Int>
    var value: RecordingState

    try {
        val audioPlayer = step4CheckInInViewModel.playbackState
        // Swap in the loaded recording, retrying if the state changed meanwhile
        do {
            value = audioPlayer.value
            // Reading sits inside the loop, so a failed compareAndSet rereads the audio and
            // amplitudes before trying again.
            val audio = step4CheckInInViewModel.audioLoader.readLocalAudio(path)
            amplitudes = step4CheckInInViewModel.audioLoader.loadAmplitudes(path)
        } while (!audioPlayer.compareAndSet(
                value,
                RecordingState.FinishedState(
                    audio = audio,
                    amps = amplitudes
                )
            )
        )
        // Playback and the mood step run only after the swap succeeds; any exception from these
        // steps is reported with the path and not rethrown.
        step4CheckInInViewModel.mediaServiceHandler.start(path)
        step4CheckInInViewModel.moodSelectStep()
    } catch (e: Exception) {
        val crashReporter = CrashReporter.getInstance()
        crashReporter.setCustomKey("audioPath", path)
        crashReporter.recordException(e)
    }
}
