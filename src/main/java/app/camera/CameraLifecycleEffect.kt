/*
 * Body of a DisposableEffect that builds an orientation listener for the capture use case. It
 * wraps that listener in a LifecycleEnabler registered on the owner's lifecycle. It returns an
 * OrientationEffect holding the listener, the owner and the observer.
 */
package app.camera

import androidx.camera.core.ImageCapture
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import android.content.Context

class CameraLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val cameraController: ImageCapture
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = DeviceOrientationListener(context, cameraController)
        val enabler = LifecycleEnabler(listener)
        lifecycleOwner.lifecycle.addObserver(enabler)

        return OrientationEffect(listener, lifecycleOwner, enabler)
    }
}
