package app.selection

import kotlinx.coroutines.flow.FlowCollector

class CustomPickerIndexCollector(
    private val state: SearchToolUiState,
    private val offset: Int,

    private val size: Int,
    private val items: List<String>
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {

        // The list repeats endlessly, so wrap the first visible position into the items.
        val index = (value.toInt() + offset) % size

        // For example, offset 2, size 5 and first visible 8 give index 0.
        state.selectedIndex.value = index

        val item = items[index]
        state.selectedItem.value = item

        // Every index change marks scrolling as in progress, until SCROLL_ENDED is set elsewhere.
        val scrollState = PickerScrollState.IN_PROGRESS
        state.scrollState.value = scrollState
    }
}
