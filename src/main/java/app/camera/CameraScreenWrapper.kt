/*
 * Composable that passes the zoom value, state flag, image URI, action handler and shape slot
 * straight to showCameraContent.
 */
package app.camera

import android.net.Uri
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

class CameraScreenWrapper(
    private val zoomState: ReflectWriteScreen,
    private val stateValue: Boolean,
    private val imageLoad: Uri?,
    private val actionHandler: CameraActionHandler,
    private val shape: @Composable BoxScope.() -> Unit,
    private val maskValue: Int
) {
    @Composable
    operator fun invoke() {
        showCameraContent(zoomState, stateValue, imageLoad, actionHandler, shape)
    }
}
