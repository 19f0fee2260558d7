/*
 * Click handler that asks the context to send a feedback email, wrapping the controller in
 * EmailFailureCallback so that a failure shows its error.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import android.content.Context
import feedback.FeedbackController
import app.share.sendFeedbackEmail

internal class SendToolsEmailClick(
    private val context: Context,
    private val feedbackController: FeedbackController,
) : () -> Unit {

    override fun invoke() {
        context.sendFeedbackEmail(email = "tools@support.example", onError = EmailFailureCallback(feedbackController))
    }
}
