/*
 * Adapts an ActionCallback into a plain function; invoking it calls execute.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import app.friendcode.dialog.ActionCallback

class CallbackInvokeAction(private val onAction: ActionCallback) : () -> Unit {
    override fun invoke() {
        onAction.execute()
    }
}
