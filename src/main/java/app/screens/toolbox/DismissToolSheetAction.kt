/*
 * Packages the steps that close the tool tooltip and report the chosen tool, as a plain
 * no-argument action.
 */
package app.screens.toolbox

import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DismissToolSheetAction(
    private val coroutineScope: CoroutineScope,
    private val scrollState: MutableIntState,
    private val isExpanded: MutableState<Boolean>,
    private val sheetState: TooltipState,
    private val onDismiss: (isHidden: Boolean) -> Unit,
    private val onToolSelected: (HomeTool) -> Unit,
    private val tool: HomeTool
) : () -> Unit {
    override fun invoke() {
        // Launched because dismiss() suspends, so invoke returns at once and can serve as a click
        // handler.
        coroutineScope.launch {
            // -1: no tool highlighted
            scrollState.intValue = -1
            isExpanded.value = false
            // The highlight is cleared and the sheet collapsed before this suspend, so the
            // callbacks below run only after the dismissal finishes.
            sheetState.dismiss()
            onDismiss(false)
            onToolSelected(tool)
        }
    }
}
