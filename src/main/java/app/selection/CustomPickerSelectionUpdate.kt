/*
 * Sets selectedItem from selectedIndex shifted by offset and wrapped by size; with offset 2, size
 * 5 and index 4 it picks items[1].
 */
package app.selection

class CustomPickerSelectionUpdate(
    private val state: SearchToolUiState,
    private val offset: Int,
    private val items: List<String>,
    private val size: Int
) {

    fun run() {
        val index = ((state.selectedIndex.value as Number).toInt() + offset) % size
        val item = items[index]
        state.selectedItem.value = item
    }
}
