/*
 * A no-argument callback that hides the given bottom sheet when invoked.
 */
package app.checkin.edit

import app.ui.bottomsheet.BottomSheetController

class InvokeAction(private val action: BottomSheetController) : () -> Unit {
    override fun invoke() {
        action.hide()
    }
}
