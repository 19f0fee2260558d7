package app.routes

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

// --------------------------------------------------------------------- //
//  Action to close the menu and open the image picker                   //
// --------------------------------------------------------------------- //
class PickImageAction(
    private val imagePickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>,
    private val showDialogState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The menu is hidden before imagePickerLauncher receives a fresh PickVisualMediaRequest.
        showDialogState.value = false
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        imagePickerLauncher.launch(
            request
        )
    }
}
