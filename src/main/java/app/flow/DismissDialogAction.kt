/*
 * Hides the soft keyboard when a controller is present, then performs the screen's back
 * navigation.
 */
package app.flow

import androidx.compose.ui.platform.SoftwareKeyboardController

class DismissDialogAction(
    private val dialog: SoftwareKeyboardController?,
    private val callbacks: ScreenCallbacks,
) : () -> Unit {
    override fun invoke() {
        dialog?.hide()
        callbacks.onBack()
    }
}
