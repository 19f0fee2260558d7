/*
 * Bookmark toggle callback: it ignores the checked value and asks the UI state to toggle this
 * item's bookmark.
 */
package app.rethink

import app.screens.toolbox.HomeTool as Tool

class ToggleHandler(
    private val uiState: RethinkUiState,
    private val item: Tool.RethinkTool
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        uiState.toggleToolBookmark(item)
    }
}
