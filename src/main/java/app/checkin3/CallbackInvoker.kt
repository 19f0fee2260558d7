/*
 * Function object that hides the given bottom sheet controller when invoked.
 */
package app.checkin3

import app.ui.bottomsheet.BottomSheetController

class CallbackInvoker(private val callback: BottomSheetController) : () -> Unit {
    override fun invoke() = callback.hide()
}
