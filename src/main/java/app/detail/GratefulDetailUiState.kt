package app.detail

import app.screens.toolbox.GratefulMomentData
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

/** A gratitude moment under review: its pictures with captions and what can be done with it. */
class GratefulDetailUiState(
    val toolId: String,
    val mode: ContentTrackingAction,
    val moments: StateFlow<List<GratefulMomentData>>,
    val onNavBack: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onEditClick: () -> Unit,
    val onAddNameClick: () -> Unit,
    val onSaveClick: () -> Unit,
)
