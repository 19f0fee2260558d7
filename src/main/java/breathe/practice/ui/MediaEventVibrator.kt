/*
 * Reacts to each playback item change by marking the practice finished when the outro starts and
 * by firing a one-shot haptic pattern for breath items. Both checks run on the same event. A null
 * event matches neither id, so it does nothing.
 */
package breathe.practice.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import androidx.media3.common.MediaItem as MediaEvent
import app.screens.toolbox.HomeTool

class MediaEventVibrator(
    private val callbacks: BreathePracticeCallbacks,
    private val shouldVibrateMain: Boolean,
    private val isFinished: MutableState<Boolean>,
    private val practiceState: MutableState<HomeTool.BreatheTool?>,
    private val context: Context,
    private val vibrator: Vibrator?
) : (MediaEvent?) -> Unit {
    override fun invoke(event: MediaEvent?) {
        // Runs on its own before the vibration check, so the finished flag is set before
        // onOutroStart is called.
        if (event?.mediaId == "MEDIA_OUTRO_ID") {
            isFinished.value = true
            callbacks.onOutroStart()
        }
        // The main item vibrates only when shouldVibrateMain is set, and the first-breath item
        // always vibrates. Nothing happens while no practice tool is loaded.
        if ((event?.mediaId == "MEDIA_MAIN_ID" && shouldVibrateMain) ||
            event?.mediaId == "MEDIA_FIRST_BREATH"
        ) {
            val practiceTool = practiceState.value
            if (practiceTool != null) {
                // The repeat index -1 plays the waveform once. Android requires the timing and
                // amplitude arrays to be the same length.
                vibrator!!.vibrate(
                    VibrationEffect.createWaveform(
                        practiceTool.hapticTimings.toLongArray(),
                        practiceTool.hapticAmplitudes.toIntArray(),
                        -1
                    )
                )
            }
        }
    }
}
