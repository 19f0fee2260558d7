/*
 * Fallback that calls show on the supplied ActionCallback when invoked.
 */
package breathe.practice.ui

import app.friendcode.dialog.ActionCallback

class FeedbackEmailFallback(private val emailLauncher: ActionCallback) : () -> Unit {
    override fun invoke() {
        emailLauncher.show()
    }
}
