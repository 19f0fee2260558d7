/*
 * A zero-argument callback that hides the given bottom sheet controller each time it is invoked.
 */
package app.onboarding.addname

import app.ui.bottomsheet.BottomSheetController

class OnDismissHandler(
    private val onDismiss: BottomSheetController
) : () -> Unit {
    override fun invoke() {
        onDismiss.hide()
    }
}
