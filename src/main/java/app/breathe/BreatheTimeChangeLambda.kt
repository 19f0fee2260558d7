/*
 * Handles a chosen breathing duration and haptic setting: it hides the bottom sheet, converts the
 * duration to seconds and passes both to the save callback.
 */
package app.breathe

import app.ui.bottomsheet.BottomSheetController

class BreatheTimeChangeLambda(
    private val onDismiss: BottomSheetController,
    private val uiState: BreatheDetailUiState) : Function2<BreatheDuration, Boolean, Unit> {

    override fun invoke(breatheTime: BreatheDuration, enabled: Boolean) {
        onDismiss.hide()
        // Second durations pass through unchanged; any other kind is multiplied by 60, so an
        // amount of 2 gives 120 seconds.
        val seconds = if (breatheTime is BreatheDuration.SecondDuration) {
            breatheTime.seconds
        } else (breatheTime.amount() * 60).toLong()
        uiState.onSaveBreatheSettings(seconds, enabled)
    }
}
