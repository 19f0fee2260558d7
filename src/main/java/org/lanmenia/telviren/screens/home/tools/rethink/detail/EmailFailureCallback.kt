/*
 * Adapts a FeedbackController into a no-argument callback that shows its error.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import feedback.FeedbackController

internal class EmailFailureCallback(
    private val feedbackController: FeedbackController,
) : () -> Unit {

    override fun invoke() {
        feedbackController.showError()
    }
}
