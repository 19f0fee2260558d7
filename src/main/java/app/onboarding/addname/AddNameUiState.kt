/*
 * Bundles the add-name screen's state as flows, some read-only and some mutable, with the
 * callbacks the UI calls for name edits, image picks, completion and back navigation.
 */
package app.onboarding.addname

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class AddNameUiState(
    val userName: StateFlow<String>,
    val allowEditPicture: StateFlow<Boolean>,
    val nameInitials: MutableStateFlow<String>,
    val selectedImage: MutableStateFlow<Uri?>,
    val isLoading: MutableStateFlow<Boolean>,
    val onChangeName: (String) -> Unit,
    val onSelectImage: (Uri?) -> Unit,
    val onDone: (String) -> Unit,
    val onNavBackClick: () -> Unit
)
