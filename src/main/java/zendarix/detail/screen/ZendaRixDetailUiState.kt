package zendarix.detail.screen

import android.net.Uri
import app.toolitem.ContentTrackingAction
import kotlinx.coroutines.flow.StateFlow

/**
 * UI State for the Best Selfie detail screen.
 *
 * @property viewState Tells if we should show the create or edit view
 * @property role The role that this card has
 * @property strengths The list of strengths selected
 */
data class ZendaRixDetailUiState(
    val navToolId: String,
    val viewState: ContentTrackingAction,
    val role: StateFlow<String?>,
    val strengths: StateFlow<List<String>?>,
    val selectedImage: StateFlow<Uri?>,
    val onNavEditRole: () -> Unit,
    val onNavEditStrengths: () -> Unit,
    val onNavEditPicture: () -> Unit,
    val onSaveItem: () -> Unit,
    val onDeleteItem: () -> Unit,
    val onNavBack: () -> Unit,
)
