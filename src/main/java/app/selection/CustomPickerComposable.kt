package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun CustomPickerComposable(
    items: List<String>,
    modifier: Modifier,
    state: SelectionState,
    size: Int,
    style: TextStyle,
    contentModifier: Modifier,
    color: Color
) {
    // All arguments go unchanged (items as an ArrayList) to layoutItemList, and this function adds no state
    // of its own.
    layoutItemList(
        list = ArrayList(items),
        modifier = modifier,
        state = state,
        visibleCount = size,
        textStyle = style,
        itemModifier = contentModifier,
        dividerColor = color
    )
}
