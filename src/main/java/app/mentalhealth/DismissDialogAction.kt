/*
 * No-argument callback whose only step is dismissing the dialog held by the callback.
 */
package app.mentalhealth

import app.friendcode.dialog.ActionCallback

class DismissDialogAction(private val dismissAction: ActionCallback) : () -> Unit {
    override fun invoke() {
        dismissAction.dismiss()
    }
}
