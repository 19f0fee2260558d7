/*
 * Adapts a BottomSheetController into a plain function that hides the sheet.
 */
package obvavia

import app.ui.bottomsheet.BottomSheetController

class CallbackInvoker(private val callback: BottomSheetController) : () -> Unit {
    override fun invoke() {
        callback.hide()
    }
}
