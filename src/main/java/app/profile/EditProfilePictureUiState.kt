/*
 * Bundles the screen's observable photo and loading flows with the callbacks it invokes on user
 * actions.
 */
package app.profile

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow

data class EditProfilePictureUiState(
    val photoUri: MutableStateFlow<Uri?>,
    val isLoading: MutableStateFlow<Boolean>,
    val mutatePhotoUri: (Uri) -> Unit,
    val onContinueClick: () -> Unit,
    val onNavBackClick: () -> Unit,
)
