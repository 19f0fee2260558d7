package app.dallatix

import app.cyvato.NegativeStatement
import app.toolitem.ContentTrackingAction
import uc.t0_2

/**
 * Holds the detail screen's state and the callbacks its pages call; burn view state changes go
 * through mutateBurnViewState.
 */
data class CyvaToDetailUiState(
    val navToolId: String,
    val viewState: ContentTrackingAction,
    val burnViewState: t0_2<BurnViewState>,
    val statements: t0_2<Map<Int, NegativeStatement>>,
    val title: t0_2<String>,
    val mutateBurnViewState: (BurnViewState) -> Unit,
    val onDiscardClick: () -> Unit,
    val onAddNameClick: () -> Unit,
    val onSaveClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onNavBack: () -> Unit,
)
