/*
 * Bundles the edit screen's observable mode and moments with callbacks that open the detail view
 * with a moment list or go back.
 */
package app.routes

import app.screens.toolbox.GratefulMomentData
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

data class GratefulEditUiState(
    val viewState: StateFlow<ContentTrackingAction>,
    val moments: StateFlow<List<GratefulMomentData>>,
    val onNavDetail: (List<GratefulMomentData>) -> Unit,
    val onNavBack: () -> Unit
)
