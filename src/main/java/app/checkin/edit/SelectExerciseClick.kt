/*
 * Click handler: after haptic feedback it stores EXERCISE as the selected task type and shows the
 * bottom sheet.
 */
package app.checkin.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.checkin.describe.EditTaskType
import app.ui.bottomsheet.BottomSheetController
import app.util.triggerHapticFeedback

class SelectExerciseClick(
    private val selectedTaskType: MutableState<EditTaskType>,
    private val context: Context,
    private val bottomSheetController: BottomSheetController,
    private val hapticsEnabled: Boolean
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, hapticsEnabled)
        val selectTitle = EditTaskType.EXERCISE
        // The type is written before show(), so the sheet opens with it already set.
        selectedTaskType.value = selectTitle
        bottomSheetController.show()
    }
}
