/*
 * Click handler that asks the UI state to export check-in data and then hides the bottom sheet.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.ui.bottomsheet.BottomSheetController

internal class ExportCheckInClickAction(
    private val uiState: SecurityDataUiState,
    private val callback: BottomSheetController
) : () -> Unit {
    override fun invoke() {
        uiState.onExportCheckInDataClick()
        callback.hide()
    }
}
