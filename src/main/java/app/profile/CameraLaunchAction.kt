/*
 * Starts a camera capture into a lazily created image URI when camera permission is already
 * granted; otherwise it asks the user for that permission.
 */
package app.profile

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.google.accompanist.permissions.PermissionState as ConsentController
import com.google.accompanist.permissions.isGranted

class CameraLaunchAction(
    private val permissionState: ConsentController,
    private val takePictureLauncher: ActivityResultLauncher<Uri>,
    private val tempImageUri: Lazy<Uri>,
) : () -> Unit {
    override fun invoke() {
        if (permissionState.status.isGranted) {
            // Reading value creates the temp URI on the first capture only, and later clicks reuse
            // that same URI.
            takePictureLauncher.launch(tempImageUri.value)
        } else {
            permissionState.launchPermissionRequest()
        }
    }
}
