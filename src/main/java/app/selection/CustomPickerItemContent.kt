/*
 * Draws one picker row as single-line, ellipsized text, choosing its item by wrapping the row
 * index into the items list and reporting the row's layout through a callback.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun LazyItemScope.CustomPickerItemContent(
    selectedIndex: MutableState<Int>,
    modifier: Modifier,
    style: TextStyle,
    items: List<String>,
    size: Int,
    index: Int
) {

    // Wraps the endless row index into the items: with size 3, index 7 shows items[1]; size must
    // be positive and no larger than items.size.
    val item = items[index % size]

    // Remembered per selectedIndex so recompositions reuse one callback; on each global
    // positioning it writes the laid-out text height in pixels into selectedIndex.
    val onPositioned: (LayoutCoordinates) -> Unit = remember(selectedIndex) {
        { coordinates ->
            selectedIndex.value = coordinates.size.height
        }
    }

    Text(
        text = item,
        modifier = Modifier.onGloballyPositioned(
            onPositioned
        ).then(modifier),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style
    )
}
