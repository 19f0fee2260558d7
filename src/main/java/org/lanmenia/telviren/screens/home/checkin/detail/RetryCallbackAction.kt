/*
 * Wraps an ActionCallback as a () -> Unit that calls execute when invoked.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import app.friendcode.dialog.ActionCallback

class RetryCallbackAction(private val onAction: ActionCallback) : () -> Unit {
    override fun invoke() {
        onAction.execute()
    }
}
