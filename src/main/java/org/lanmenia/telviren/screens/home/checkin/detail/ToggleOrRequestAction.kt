/*
 * Image action that calls onEditImage when the selection state reports a selection, and otherwise
 * requests a selection first.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import state.SelectionState

class ToggleOrRequestAction(
    private val selectionState: SelectionState,
    private val uiState: CheckInDetailUiState
) : () -> Unit {
    override fun invoke() {
        if (selectionState.isSelected()) {
            uiState.onEditImage()
        } else {
            selectionState.requestSelection()
        }
    }
}
