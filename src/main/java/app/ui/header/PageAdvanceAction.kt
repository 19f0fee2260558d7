/*
 * Acts as a click callback that either calls the selection state's onContinue or, when not
 * accepted, animates the pager back to page 0.
 */
package app.ui.header

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageAdvanceAction(
    private val wasAccepted: Boolean,
    private val uiState: SelectionState,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // The flag is fixed when the action is built, so a given instance always takes the same
        // branch.
        if (wasAccepted) {
            uiState.onContinue()
        } else {
            scope.launch {
                ScrollToStartEffect(pagerState)
            }
        }
    }
}
