/*
 * Serves as the callback for an image-source choice. It always hides the bottom sheet first. For
 * the camera, it launches capture into the lazily made URI when permission is granted and
 * otherwise only requests the permission. For the gallery, it opens a content picker limited to
 * image MIME types.
 */
package app.onboarding.addname

import kotlin.Lazy
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import android.net.Uri
import app.ui.bottomsheet.BottomSheetController
import app.ui.dialog.ImageSourceType
import androidx.activity.compose.ManagedActivityResultLauncher

class FileTypeSelectHandler(
    private val onSetupStarted: BottomSheetController,
    private val pickerState: PermissionState,
    private val pictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val cameraImageUri: Lazy<Uri>
) : (ImageSourceType) -> Unit {
    override fun invoke(fileType: ImageSourceType) {
        onSetupStarted.hide()
        when (fileType) {
            ImageSourceType.CAMERA -> {
                if (pickerState.status == PermissionStatus.Granted) {
                    // The Lazy value is evaluated only here, so the capture URI is created on the
                    // first camera launch with permission and reused afterwards.
                    pictureLauncher.launch(cameraImageUri.value)
                } else {
                    pickerState.launchPermissionRequest()
                }
            }
            ImageSourceType.GALLERY -> {
                galleryLauncher.launch("image/*")
            }
        }
    }
}
