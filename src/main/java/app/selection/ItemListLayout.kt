/*
 * Draws an endless wheel picker that snaps to the centre row. A LazyColumn with Int.MAX_VALUE rows
 * repeats the list, and the index of the centred row is written back into state.selectedIndex
 * whenever the first visible row changes. The height of a measured row sets the column height and
 * the positions of two dividers framing the centre row. The edges fade through a gradient mask
 * drawn on an offscreen layer.
 */
package app.selection

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.times
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

@Composable
public fun layoutItemList(
    list: java.util.ArrayList<*>,
    modifier: Modifier = Modifier,
    state: SelectionState,
    visibleCount: Int = 9,
    textStyle: TextStyle,
    itemModifier: Modifier = Modifier,
    dividerColor: Color = LocalAppColorPalette.current.divider,
) {
    // Captured once, so all modulo maths below uses the size from the first composition.
    val itemCount = remember { list.size }
    // start near the middle of an endless list, aligned to the list size, with the selection centred
    val startOffset = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % itemCount - visibleCount / 2
    // Example with 5 items and visibleCount 9: Int.MAX_VALUE / 2 is 1073741823, minus 3 gives
    // 1073741820 (a multiple of 5), minus 4 gives 1073741816. Selected index 2 makes the first
    // visible row 1073741818, so the centre row 1073741822 % 5 is 2.
    val listState = rememberLazyListState((state.selectedIndex.value.takeIf { it in list.indices } ?: 0) + startOffset)
    val snapLayoutInfoProvider = remember(listState) {
        SnapLayoutInfoProvider(listState, SnapPosition.Center)
    }
    // Flings end with a row snapped to the centre.
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
    // Stays 0 until a row reports its size, so the column height starts at zero.
    val itemHeightPx = remember { mutableStateOf(0) }
    val itemHeight = with(LocalDensity.current) { itemHeightPx.value.toDp() }
    val fadeEdgeColor = LocalAppColorPalette.current.fadeEdge
    val fadeCenterColor = LocalAppColorPalette.current.fadeCenter
    // Remembered without keys, so palette colours that change later do not reach the brush.
    val fadeBrush = remember {
        Brush.verticalGradient(0f to fadeEdgeColor, 0.5f to fadeCenterColor, 1f to fadeEdgeColor)
    }
    // Runs once and resets an out-of-range selection to the same 0 used as the fallback in the
    // scroll start.
    LaunchedEffect(Unit) {
        if (state.selectedIndex.value !in list.indices) {
            state.selectedIndex.value = 0
        }
    }
    LaunchedEffect(listState) {
        // The centre row is the first visible row plus visibleCount / 2, wrapped by itemCount.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { first ->
            state.selectedIndex.value = (first + visibleCount / 2) % itemCount
        }
    }
    // Restarts whenever scrolling starts or stops; a scroll that ends partway through a row
    // scrolls back to align that row.
    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress && listState.firstVisibleItemScrollOffset != 0) {
            listState.animateScrollToItem(listState.firstVisibleItemIndex)
        }
    }
    // fades the list towards its top and bottom edges
    @Suppress("UNCHECKED_CAST")
    val drawFade = FriendListViewKt(fadeBrush, 0) as ContentDrawScope.() -> Unit
    Box(modifier) {
        // The offscreen layer lets the DstIn mask in drawFade cut only the list's own pixels.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(visibleCount * itemHeight)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent(drawFade),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            // index % itemCount repeats the list for every row.
            items(Int.MAX_VALUE) { index ->
                Text(
                    text = list[index % itemCount].toString(),
                    modifier = itemModifier.onSizeChanged { itemHeightPx.value = it.height },
                    style = textStyle,
                )
            }
        }
        // With 9 visible rows, the top padding is 4 row heights, which puts this line at the top
        // edge of the centre row.
        val spacing = Modifier.padding(vertical = visibleCount / 2 * itemHeight)
        HorizontalDivider(spacing, LocalAppDimensions.current.dividerThickness, dividerColor)

        // The padding is one row further down, which puts this line at the bottom edge of the
        // centre row.
        val bottomLine = Modifier.padding(vertical = (visibleCount / 2 + 1) * itemHeight)
        HorizontalDivider(bottomLine, LocalAppDimensions.current.dividerThickness, dividerColor)
    }
}
