/*
 * Invoking this action hides the held bottom sheet controller and nothing more.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController

class ConfirmAction(
    private val holder: BottomSheetController,
) : () -> Unit {
    override fun invoke() {
        holder.hide()
    }
}
