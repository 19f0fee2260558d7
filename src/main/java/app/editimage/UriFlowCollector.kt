/*
 * Turns each image Uri emission into a camera state: a Uri shows that image as a preview, and null
 * moves the camera to Opening.
 */
package app.editimage

import android.net.Uri
import app.camera.UiStateHolder
import app.camera.CustomCameraState

class UriFlowCollector(
    private val cameraUiState: UiStateHolder,
) : kotlinx.coroutines.flow.FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        if (value != null) {
            cameraUiState.updateState(
                CustomCameraState.PreviewImage(
                    uri = value,
                ),
            )
        } else {
            cameraUiState.updateState(
                CustomCameraState.Opening,
            )
        }
    }
}
