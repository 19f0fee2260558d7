package ui.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize

/**
 * A looping [DateWheel] of [count] rows of [itemHeight], starting on [initialIndex] with
 * [visibleItems] rows on each side; [content] draws a row, [onChange] gets the row it settles on.
 */
@Composable
fun InfiniteWheelView(
    modifier: Modifier = Modifier,
    initialIndex: Int,
    count: Int,
    itemHeight: DpSize,
    visibleItems: Int,
    content: @Composable (Int) -> Unit,
    onChange: (Int) -> Unit,
) {
    DateWheel(
        size = itemHeight,
        itemHeight = initialIndex,
        itemCount = count,
        visibleCount = visibleItems,
        modifier = modifier,
        enabled = true,
        onFocusItem = onChange,
        startPadding = { index -> content(index) },
    )
}
