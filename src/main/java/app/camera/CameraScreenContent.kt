/*
 * Lays out the camera screen as a full-size column. A weighted box fills the space left above the
 * thumbnail row and draws the shape slot, with the zoom control at the bottom center. Below it,
 * ThumbnailPreview receives the capture, focus and switch callbacks. Each callback sends its
 * CameraAction through the shared handler.
 */
package app.camera

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CameraScreenContent(
    private val stateValue: Boolean,
    private val imageLoad: Uri?,
    private val actionHandler: CameraActionHandler,
    private val maskValue: Int,
    private val shape: @Composable BoxScope.() -> Unit,
    private val zoomState: ReflectWriteScreen
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                shape()
                ZoomControl(
                    Modifier.align(Alignment.BottomCenter),
                    zoomState,
                    remember(actionHandler) { ZoomChangeLambda(actionHandler) }
                )
            }
            val onCapturePhoto = remember(actionHandler) { CapturePhotoActionLambda(actionHandler) }
            val onFocus = remember(actionHandler) { FocusActionLambda(actionHandler) }
            val onSwitchCamera = remember(actionHandler) { SwitchCameraActionLambda(actionHandler) }
            ThumbnailPreview(null, stateValue, imageLoad, onCapturePhoto, onFocus, onSwitchCamera)
        }
    }
}
