/*
 * Prepares a confirmation dialog, then opens the bottom sheet that shows it.
 */
package org.lanmenia.telviren.screens.settings.developer

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.R

internal class SetDialogStateAction(
    private val dialogState: MutableState<DeveloperDialogState>,
    private val uiState: DeveloperSettingsUiState,
    private val callback: BottomSheetController,
) : Function0<Unit> {
    override fun invoke() {
        val newState = DeveloperDialogState(
            title = R.string.confirmation,
            action = uiState.onGenerateWellbeingSurveys
        )

        // The state must be set before show(), so the sheet renders this title and action rather
        // than the previous ones.
        dialogState.value = newState

        callback.show()
    }
}
