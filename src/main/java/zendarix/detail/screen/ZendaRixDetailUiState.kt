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
) {
    companion object {
        /** The state under the names the view model builds it with. */
        operator fun invoke(
            selfieId: String,
            mode: ContentTrackingAction,
            pictureUrl: StateFlow<String?>,
            tags: StateFlow<List<String>?>,
            imageUri: StateFlow<Uri?>,
            onEditRole: () -> Unit,
            onEditStrengths: () -> Unit,
            onEditPhoto: () -> Unit,
            onSave: () -> Unit,
            onDelete: () -> Unit,
            onBack: () -> Unit,
        ) = ZendaRixDetailUiState(
            navToolId = selfieId, viewState = mode, role = pictureUrl, strengths = tags, selectedImage = imageUri,
            onNavEditRole = onEditRole, onNavEditStrengths = onEditStrengths, onNavEditPicture = onEditPhoto,
            onSaveItem = onSave, onDeleteItem = onDelete, onNavBack = onBack,
        )
    }
}

