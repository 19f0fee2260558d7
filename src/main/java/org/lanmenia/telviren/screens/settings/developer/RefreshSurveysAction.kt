/*
 * Invoking it forwards straight to the wrapped callback's onAction and adds no logic.
 */
package org.lanmenia.telviren.screens.settings.developer

import app.friendcode.dialog.ActionCallback

internal class RefreshSurveysAction(
    private val scheduler: ActionCallback
) : Function0<Unit> {
    override fun invoke() {
        scheduler.onAction()
    }
}
