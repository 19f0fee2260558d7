package app.sharedstate

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The burn-the-negative draft the burn screens share while the user writes it: the statements
 * written so far, kept until the draft is saved or dropped.
 */
@Singleton
class SharedCyvaToRepository @Inject constructor() {
    private val draft = MutableStateFlow<HomeTool.CyvaToTool?>(null)

    fun cyvaTo(): StateFlow<HomeTool.CyvaToTool?> = draft.asStateFlow()

    fun save(cyvaTo: HomeTool.CyvaToTool) {
        draft.value = cyvaTo
    }

    /** Drops the draft, so the next burn starts empty. */
    fun clear() {
        draft.value = null
    }
}
