package app.screens.toolbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import app.controller.ToolboxController
import app.style.ItemCardStyle

/**
 * Content of one tool in the list: its card inside a persistent tooltip box.
 *
 * @param items List of tools to display
 * @param selectedIndex Index of the selected item, -1 when none
 * @param expandedState State for whether the list is in expanded mode
 * @param onItemClick Callback when an item is clicked
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.PagedItemsContent(
    index: Int,
    items: List<HomeTool>,
    selectedIndex: MutableIntState,
    expandedState: MutableState<Boolean>,
    onSelect: (Int) -> Unit,
    controller: ToolboxController,
    onToolAction: (HomeTool) -> Unit,
    progress: State<Float>,
    animationScope: androidx.compose.animation.SharedTransitionScope,
    cardStyle: ItemCardStyle,
    onItemClick: (HomeTool) -> Unit,
    parentTooltipState: TooltipState,
) {
    // Throws if index is outside items.
    val item = items[index]
    // Persistent, so the tooltip stays open until it is dismissed through its state, not on a
    // timeout.
    val tooltipState = rememberTooltipState(isPersistent = true)

    // True while the list is expanded and another item is selected
    val otherItemSelected = remember(selectedIndex.intValue, expandedState.value) {
        // With nothing selected (-1), or with the list collapsed, no item counts as another one.
        selectedIndex.intValue != -1 && selectedIndex.intValue != index && expandedState.value
    }

    // Restarts each time the tooltip's transition settles in a new state, so the selection syncs
    // after every show or hide.
    LaunchedEffect(tooltipState.transition.currentState) {
        syncTooltipSelection(tooltipState, expandedState, onSelect)
    }

    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = {
            ToolTooltip(controller, selectedIndex, expandedState, tooltipState, onSelect, onToolAction, item)
        },
        state = tooltipState,
    ) {
        ItemCard(
            animationScope,
            item,
            cardStyle,
            Modifier
                .graphicsLayer { applyItemLayer(otherItemSelected, expandedState, selectedIndex, index, progress) }
                .drawWithContent { drawItemContent(expandedState, selectedIndex, index) },
            { onItemClick(item) },
            { onItemLongClick(controller, selectedIndex, index, parentTooltipState) },
        )
    }
}
