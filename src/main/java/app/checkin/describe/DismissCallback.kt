/*
 * A callable that closes the bottom sheet through its controller when invoked.
 */
package app.checkin.describe

import app.ui.bottomsheet.BottomSheetController

class DismissCallback(private val callbacks: BottomSheetController) : () -> Unit {
    override fun invoke() {
        callbacks.hide()
    }
}
