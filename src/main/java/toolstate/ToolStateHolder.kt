/*
 * Holds the currently selected grateful-moment tool and the content tracking mode as mutable flows
 * and exposes them as read-only StateFlow views; reset returns both to no selection and CREATE.
 */
package toolstate

import app.screens.toolbox.HomeTool.GratefulMomentTool
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ToolStateHolder : ToolStateSource {
    private val _selectedTool = MutableStateFlow<GratefulMomentTool?>(null)
    private val _mode = MutableStateFlow(ContentTrackingAction.CREATE)

    override fun reset() {
        _selectedTool.value = null
        _mode.value = ContentTrackingAction.CREATE
    }

    override fun selectTool(toolItem: GratefulMomentTool) {
        _selectedTool.value = toolItem
    }

    override val selectedTool: StateFlow<GratefulMomentTool?> = _selectedTool.asStateFlow()
    override val mode: StateFlow<ContentTrackingAction> = _mode.asStateFlow()

    override fun setMode(action: ContentTrackingAction) {
        _mode.value = action
    }

    /**
     * update applies the copy atomically and leaves null as null, so renaming with nothing
     * selected does nothing.
     */
    override fun renameSelectedTool(displayName: String) {
        _selectedTool.update { it?.copy(title = displayName) }
    }
}
