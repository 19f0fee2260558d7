package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

@Composable
fun CustomPickerComposable(
    items: List<String>,
    modifier: Modifier,
    state: SearchToolUiState,
    size: Int,
    style: TextStyle,
    contentModifier: Modifier,
    color: Long
) {
    // All arguments go unchanged to ItemListLayout.layoutItemList, and this function adds no state
    // of its own.
    ItemListLayout.layoutItemList(
        items = items,
        modifier = modifier,
        state = state,
        size = size,
        style = style,
        contentModifier = contentModifier,
        color = color
    )
}
