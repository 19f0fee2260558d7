/*
 * A no-argument action that only hides the held bottom sheet controller.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController

class DismissAction(
    private val holder: BottomSheetController,
) : () -> Unit {
    override fun invoke() {
        holder.hide()
    }
}
