package app.checkin.recordvoice

import app.audio.LocalAudio

/** Where a voice memo stands: none yet, being recorded, or recorded (its file and waveform). */
sealed class RecordingState {
    data object IdleState : RecordingState()
    data object RecordingActive : RecordingState()
    data class FinishedState(val audio: LocalAudio, val amplitudes: List<Int> = emptyList()) : RecordingState()
}
