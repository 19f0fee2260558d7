/*
 * DisposableEffect body that does nothing on entry. It returns a CameraDisposableEffect over the
 * shared provider Ref, so leaving composition unbinds whatever provider has been stored there.
 */
package app.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class DisposableEffectLambda(
    private val receiverValue: Ref.ObjectRef<ProcessCameraProvider?>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return CameraDisposableEffect(receiverValue)
    }
}
