/*
 * Adds Int.MAX_VALUE rows to a lazy list, each drawn by CustomPickerItemContent with its own row
 * index and the shared items, size and state.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

fun LazyListScope.CustomPickerLazyColumnContent(
    selectedIndex: MutableState<Int>,
    modifier: Modifier,
    style: TextStyle,
    items: List<String>,
    size: Int
) {
    // Practically endless list so the picker can keep scrolling around the items.
    items(Int.MAX_VALUE) {
        // The row index is passed unwrapped; CustomPickerItemContent wraps it into the items.
        CustomPickerItemContent(
            selectedIndex = selectedIndex,
            modifier = modifier,
            style = style,
            items = items,
            size = size,
            index = it
        )
    }
}
