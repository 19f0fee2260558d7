package app.audio

import kotlinx.coroutines.coroutineScope

/** The app's one recorder (CustomMediaRecorder), as the onboarding check-in step starts it (checkin/StartRecordingSuspend.kt). */
object AudioRecorder {
    /** Starts recording into the folder [path]. */
    suspend fun start(path: String) {
        coroutineScope { StartRecordingContinuation(path).invoke(this) }
    }
}
