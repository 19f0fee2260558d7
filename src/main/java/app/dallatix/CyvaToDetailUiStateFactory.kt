package app.dallatix

import app.cyvato.NegativeStatement
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

/** Builds the burn detail's state under the names the view model gives its parts. */
fun CyvaToDetailUiState(
    burnId: CharSequence,
    mode: ContentTrackingAction,
    burnViewState: StateFlow<BurnViewState>,
    statements: StateFlow<Map<Int, NegativeStatement>>,
    title: StateFlow<String>,
    onViewModeChanged: (BurnViewState) -> Unit,
    onNavigateBack: () -> Unit,
    onBurnTitle: () -> Unit,
    onSaveClick: () -> Unit,
    onDelete: () -> Unit,
    onIncompleteBack: () -> Unit,
) = CyvaToDetailUiState(
    burnId.toString(), mode, burnViewState, statements, title, onViewModeChanged, onNavigateBack, onBurnTitle, onSaveClick, onDelete,
    onIncompleteBack,
)
