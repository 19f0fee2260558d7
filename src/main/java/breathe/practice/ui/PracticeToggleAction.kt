/*
 * Handles the toggle control, which pauses through the callbacks while playing and ends the
 * practice otherwise.
 */
package breathe.practice.ui

import android.os.Vibrator
import androidx.compose.runtime.MutableState
import app.media.PracticeSession

class PracticeToggleAction(
    private val isPlaying: MutableState<Boolean>,
    private val sessionState: MutableState<PracticeSession?>,
    private val callbacks: BreathePracticeCallbacks,
    private val vibrator: Vibrator,
) : () -> Unit {
    override fun invoke() {
        if (isPlaying.value) {
            callbacks.onTogglePlayback()
        } else {
            // Stops any running haptic pattern first. It then passes duration and elapsed time,
            // each 0 when no session exists.
            vibrator.cancel()
            callbacks.onPracticeEnd(
                sessionState.value?.durationMs ?: 0L,
                sessionState.value?.elapsedMs ?: 0L
            )
            sessionState.value?.elapsedMs
        }
    }
}
