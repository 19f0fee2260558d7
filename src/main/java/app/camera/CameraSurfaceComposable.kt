/*
 * Composable that passes its modifier, state flag, image URI and three callbacks straight to
 * ThumbnailPreview, in the order CameraScreenContent uses for capture, focus and switch.
 */
package app.camera

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CameraSurfaceComposable(
    private val modifier: Modifier?,
    private val stateValue: Boolean,
    private val imageLoad: Uri?,
    private val callbackAlt1: Function0<Unit>,
    private val callbackInlineError: Function0<Unit>,
    private val receiverValue: Function0<Unit>,
    private val maskValue: Int
) {
    @Composable
    operator fun invoke() {
        ThumbnailPreview(modifier, stateValue, imageLoad, callbackAlt1, callbackInlineError, receiverValue)
    }
}
