package app.sharedstate

import app.cyvato.CyvaToTransitions
import app.dallatix.BurnViewState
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

    private val page = MutableStateFlow(CyvaToTransitions.TRANSITION_CARD)
    private val burnViewMode = MutableStateFlow(BurnViewState.BURN)

    /** The page the burn tool's pager shows. */
    fun transitions(): StateFlow<CyvaToTransitions> = page.asStateFlow()

    /** The burn detail's page: burning, or the review after it; a burn's page opens on burning. */
    fun burnViewModeFlow(): StateFlow<BurnViewState> = burnViewMode.apply { value = BurnViewState.BURN }.asStateFlow()

    fun mutateBurnViewState(viewMode: BurnViewState) {
        burnViewMode.value = viewMode
    }

    fun cyvaToFlow(): StateFlow<HomeTool.CyvaToTool?> = cyvaTo()

    /** Drops the burn being edited. */
    fun discardCyvaTo() = clear()

    /** Back to a new burn: no draft, the pager's first page, burning. */
    fun reset() {
        clear()
        page.value = CyvaToTransitions.TRANSITION_CARD
        burnViewMode.value = BurnViewState.BURN
    }
}
