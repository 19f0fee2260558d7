/*
 * Supplies a tool's tooltip content as a ToolHeader whose click runs the dismiss sequence for that
 * tool. The constructor arguments pass unchanged into a DismissToolSheetAction, which clears the
 * highlight, collapses the list, closes the tooltip and then reports the tool.
 */
package app.screens.toolbox

import androidx.compose.material3.TooltipScope
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ToolTooltipContent(
    private val coroutineScope: CoroutineScope,
    private val scrollState: MutableIntState,
    private val isExpanded: MutableState<Boolean>,
    private val sheetState: TooltipState,
    private val onDismiss: (isHidden: Boolean) -> Unit,
    private val onToolSelected: (HomeTool) -> Unit,
    private val tool: HomeTool,
) : @Composable (TooltipScope) -> Unit
{
    @Composable
    override fun invoke(p1: TooltipScope) = ToolHeader(
        onClick = DismissToolSheetAction(
            coroutineScope = coroutineScope,
            scrollState = scrollState,
            isExpanded = isExpanded,
            sheetState = sheetState,
            onDismiss = onDismiss,
            onToolSelected = onToolSelected,
            tool = tool,
        )
    )
}
