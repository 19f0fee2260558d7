/*
 * A tap handler that calls the haptic helper with enabled, marks exercise as the chosen source and
 * then opens the bottom sheet.
 */
package app.checkin.describe

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import app.util.triggerHapticFeedback

class SelectExerciseAction(
    private val selectedSource: MutableState<ActivitySource?>,
    private val context: Context,
    private val callbacks: BottomSheetController,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        context.triggerHapticFeedback(enabled)
        // This is set before show, so the state already holds EXERCISE when the sheet opens.
        selectedSource.value = ActivitySource.EXERCISE
        callbacks.show()
    }
}
