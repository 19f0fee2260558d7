/*
 * Starts a feedback email to a fixed address, and if sending fails it falls back to showing the
 * supplied ActionCallback.
 */
package breathe.practice.ui

import android.content.Context
import app.friendcode.dialog.ActionCallback
import app.share.sendFeedbackEmail

class SendFeedbackEmailAction(
    private val context: Context,
    private val emailLauncher: ActionCallback,
) : () -> Unit {
    override fun invoke() {
        context.sendFeedbackEmail(
            email = "tools@feedback.example",
            onError = FeedbackEmailFallback(emailLauncher)
        )
    }
}
