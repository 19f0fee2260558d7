/*
 * Adapts a bottom sheet controller to a no-argument callback that hides the sheet when invoked.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.ui.bottomsheet.BottomSheetController

internal class CallbackInvokeAction(private val callback: BottomSheetController) : () -> Unit {
    override fun invoke() {
        callback.hide()
    }
}
