/*
 * A callable that opens the bottom sheet through its controller when invoked.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController

class ConfirmCallback(private val callbacks: BottomSheetController) : () -> Unit {
    override fun invoke() {
        callbacks.show()
    }
}
