/*
 * Holds what the detail screen reads and calls: state flows for the burn view, the Int-keyed
 * statements and the title, a setter that pushes a new burn view state, and click and navigation
 * callbacks.
 */
package app.dallatix

import app.cyvato.NegativeStatement
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

data class CyvaToDetailUiState(
    val navToolId: String,
    val viewState: ContentTrackingAction,
    val burnViewState: StateFlow<BurnViewState>,
    val statements: StateFlow<Map<Int, NegativeStatement>>,
    val title: StateFlow<String>,
    val mutateBurnViewState: (BurnViewState) -> Unit,
    val onDiscardClick: () -> Unit,
    val onAddNameClick: () -> Unit,
    val onSaveClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onNavBack: () -> Unit,
)
