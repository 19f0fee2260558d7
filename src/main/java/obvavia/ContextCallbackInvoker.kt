/*
 * A no-argument function that opens the Health Connect store from the held context, then hides the
 * bottom sheet.
 */
package obvavia

import android.content.Context
import app.ui.bottomsheet.BottomSheetController
import app.util.HealthConnectUtil

class ContextCallbackInvoker(
    private val context: Context,
    private val callback: BottomSheetController
) : () -> Unit {
    override fun invoke() {
        with(HealthConnectUtil) { context.openHealthConnectStore() }
        callback.hide()
    }
}
