package toolstate

import app.screens.toolbox.HomeTool.GratefulMomentTool
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

/** The grateful-moments tool the grateful screens share while it is created or edited. */
interface ToolStateSource {
    val selectedTool: StateFlow<GratefulMomentTool?>
    val mode: StateFlow<ContentTrackingAction>

    /** Back to no tool and CREATE. */
    fun reset()

    fun selectTool(toolItem: GratefulMomentTool)

    fun setMode(action: ContentTrackingAction)

    fun renameSelectedTool(displayName: String)

    /** The names the grateful view models read and call. */
    val toolFlow: StateFlow<GratefulMomentTool?> get() = selectedTool

    val moment: StateFlow<GratefulMomentTool?> get() = selectedTool

    fun getModeFlow(): StateFlow<ContentTrackingAction> = mode

    fun saveTool(toolItem: GratefulMomentTool) = selectTool(toolItem)

    fun update(toolItem: GratefulMomentTool) = selectTool(toolItem)

    fun save(toolItem: GratefulMomentTool?) {
        if (toolItem != null) selectTool(toolItem)
    }

    fun setAction(action: ContentTrackingAction) = setMode(action)

    fun clear() = reset()

    /** The tool being edited, whose moments the edit screen shows. */
    fun getMoments(): StateFlow<GratefulMomentTool?> = selectedTool

    fun insert(toolItem: GratefulMomentTool) = selectTool(toolItem)
}
