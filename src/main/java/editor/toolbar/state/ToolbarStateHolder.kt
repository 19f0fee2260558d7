/*
 * Holds three pieces of editor toolbar state as MutableStateFlows and exposes each as a read-only
 * StateFlow. Setters replace a value outright, and clear() restores the initial ones. The text,
 * value and item setters only edit an existing tool item, so setZendaRix must be called first for
 * them to take effect.
 */
package editor.toolbar.state

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.ui.graphics.ActivityDefaults
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ToolbarStateHolder : EditorHost {
    private val toolItem = MutableStateFlow<HomeTool.ZendaRix?>(null)
    private val transition = MutableStateFlow<ActivityDefaults?>(ActivityDefaults.Transition)
    private val creation = MutableStateFlow<ContentTrackingAction?>(ContentTrackingAction.CREATE)

    /**
     * The reset values match the initial ones: no tool item, CREATE, and Transition.
     */
    override fun clear() {
        toolItem.value = null
        creation.value = ContentTrackingAction.CREATE
        transition.value = ActivityDefaults.Transition
    }

    /**
     * asStateFlow gives callers a read-only view, so changes go only through the setters.
     */
    override fun getLeftPane(): StateFlow<ActivityDefaults?> = transition.asStateFlow()
    override fun getRightPane(): StateFlow<HomeTool.ZendaRix?> = toolItem.asStateFlow()
    override fun getBottomPane(): StateFlow<ContentTrackingAction?> = creation.asStateFlow()

    override fun setTrackingAction(creation: ContentTrackingAction?) {
        this.creation.value = creation
    }

    override fun setZendaRix(toolItem: HomeTool.ZendaRix) {
        this.toolItem.value = toolItem
    }

    override fun setText(title: String) {
        // When no tool item is set, update leaves it null, so this call does nothing. setValue and
        // setItems behave the same way.
        toolItem.update { it?.copy(role = title) }
    }

    override fun setValue(value: String) {
        toolItem.update { it?.copy(thumbnail = value) }
    }

    override fun setItems(list: List<String>) {
        toolItem.update { it?.copy(strengths = list) }
    }

    override fun setEditor(transition: ActivityDefaults?) {
        this.transition.value = transition
    }
}
