/*
 * Opens the Health Connect store page from the given context, then hides the bottom sheet.
 */
package app.checkin3

import android.content.Context
import app.ui.bottomsheet.BottomSheetController
import app.util.HealthConnectUtil

class ContextCallbackAction(
    private val context: Context,
    private val callback: BottomSheetController,
) : () -> Unit {
    override fun invoke() {
        // If opening the store throws, hide is never reached and the sheet stays open.
        with(HealthConnectUtil) { context.openHealthConnectStore() }
        callback.hide()
    }
}
