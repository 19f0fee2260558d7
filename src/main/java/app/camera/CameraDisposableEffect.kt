/*
 * On dispose, unbinds every use case from the provider in the shared Ref; if the Ref is still
 * null, nothing happens.
 */
package app.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class CameraDisposableEffect(
    private val receiverValue: Ref.ObjectRef<ProcessCameraProvider?>
) : DisposableEffectResult {
    override fun dispose() {
        receiverValue.element?.unbindAll()
    }
}
