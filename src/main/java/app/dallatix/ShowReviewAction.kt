/*
 * Callable that sets a shared visibility flag true, then switches the UI state to the REVIEW view.
 */
package app.dallatix

import androidx.compose.runtime.MutableState

class ShowReviewAction(
    private val visible: MutableState<Boolean>,
    private val uiState: CyvaToDetailUiState
) : () -> Unit {
    override fun invoke() {
        visible.value = true
        uiState.mutateBurnViewState(BurnViewState.REVIEW)
    }
}
