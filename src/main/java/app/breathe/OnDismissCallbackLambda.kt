/*
 * Hides the given bottom sheet when invoked, serving as a no-argument dismiss callback.
 */
package app.breathe

import app.ui.bottomsheet.BottomSheetController

class OnDismissCallbackLambda(private val onDismiss: BottomSheetController) : Function0<Unit> {

    override fun invoke() {
        onDismiss.hide()
    }
}
