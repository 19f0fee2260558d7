/*
 * Highlights the tool at one index and then opens the tooltip, as a no-argument action.
 */
package app.screens.toolbox

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToToolAction(
    private val coroutineScope: CoroutineScope,
    private val scrollState: MutableIntState,
    private val index: Int,
    private val sheetState: TooltipState,
) : () -> Unit
{
    override fun invoke() {
        coroutineScope.launch {
            // Set before the suspending show, so the highlighted index is already in state when
            // the tooltip opens.
            scrollState.intValue = index
            sheetState.show(MutatePriority.Default)
        }
    }
}
