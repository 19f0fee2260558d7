/*
 * On click, clears the shared index to -1 if anything is selected; otherwise it hands the click to
 * onClick.
 */
package app.mood.compose

import androidx.compose.runtime.MutableIntState

class SelectionToggleAction(
    private val selectionState: SelectionState,
    private val onClick: () -> Unit,
    private val indexState: MutableIntState,
) : () -> Unit {

    override fun invoke() {
        if (selectionState == SelectionState.ANY_SELECTED) {
            indexState.intValue = -1
        } else {
            onClick()
        }
    }
}
