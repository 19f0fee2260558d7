/*
 * Dismisses the bottom sheet through its controller when invoked, and does nothing else.
 */
package org.lanmenia.telviren.screens.settings.developer

import app.ui.bottomsheet.BottomSheetController

internal class ClearCheckinsAction(private val handler: BottomSheetController) : () -> Unit {
    override fun invoke() {
        handler.hide()
    }
}
