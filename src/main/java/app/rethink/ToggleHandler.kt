package app.rethink

import app.tools.Tool

class ToggleHandler(
    private val uiState: RethinkUiState,
    private val item: Tool.RethinkTool
) : (Boolean) -> Unit {
    /**
     * Adapts the item's bookmark toggle to the Boolean callback ShareCard expects.
     */
    override fun invoke(checked: Boolean) {
        uiState.toggleToolBookmark(item)
    }
}
