/*
 * Card click callback: passes the context and the sharing flag to triggerHapticFeedback, then asks
 * the UI state to open the tool's detail by id.
 */
package app.rethink

import android.content.Context
import app.util.triggerHapticFeedback
import app.screens.toolbox.HomeTool as Tool

class ShareClickHandler(
    val context: Context,
    val sharing: Boolean,
    val uiState: RethinkUiState,
    val item: Tool.RethinkTool
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, sharing)
        uiState.onNavigateDetail(item.id)
    }
}
