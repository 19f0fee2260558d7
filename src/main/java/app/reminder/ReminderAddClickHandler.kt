/*
 * A click handler usable as a plain () -> Unit. When adding is allowed it opens the bottom sheet
 * for a new reminder; otherwise it only fires the request callback.
 */
package app.reminder

import androidx.compose.runtime.MutableState
import app.friendcode.dialog.ActionCallback
import app.selection.NewReminder
import app.selection.ReminderEditAction
import app.ui.bottomsheet.BottomSheetController

class ReminderAddClickHandler(
    private val screenState: ReminderCallbacks,
    private val sheet: BottomSheetController,
    private val permissionRequester: ActionCallback,
    private val selectedReminder: MutableState<ReminderEditAction?>,
) : () -> Unit {
    override fun invoke() {
        if (screenState.canAddReminder()) {
            // The selection is set before show() because the sheet body reads
            // selectedReminder.value when it renders.
            selectedReminder.value = NewReminder
            sheet.show()
        } else {
            permissionRequester.request()
        }
    }
}
