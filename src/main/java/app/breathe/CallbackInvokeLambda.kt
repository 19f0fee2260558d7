/*
 * Opens the given bottom sheet when invoked, serving as a no-argument click callback.
 */
package app.breathe

import app.ui.bottomsheet.BottomSheetController

class CallbackInvokeLambda(private val callback: BottomSheetController) : Function0<Unit> {

    override fun invoke() {
        callback.show()
    }
}
