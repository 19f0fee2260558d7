/*
 * Gets the process camera provider and stores it in the shared Ref, which the disposable effect
 * later unbinds. It then binds the preview and image-capture use cases to the lifecycle owner with
 * the given selector. The suspension ends only after the provider future's listener fires on the
 * main executor, so binding always comes after that.
 */
package app.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

suspend fun CameraBindCoroutine(
    cameraHolder: Ref.ObjectRef<ProcessCameraProvider?>,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    useCases: Preview,
    cameraController: ImageCapture,
    previewView: PreviewView
) {
    // The provider is read from the future up front and handed back once the future reports on the main executor
    cameraHolder.element = suspendCoroutine<ProcessCameraProvider> { continuation ->
        val providerFuture = ProcessCameraProvider.getInstance(context)
        val provider = providerFuture.get()
        providerFuture.addListener({ continuation.resume(provider) }, ContextCompat.getMainExecutor(context))
    }
    // Clearing earlier bindings first lets the same Preview and ImageCapture be bound again when
    // this runs a second time with another selector.
    cameraHolder.element?.unbindAll()
    val cameraProvider = cameraHolder.element
    if (cameraProvider != null) {
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCases, cameraController)
    }
    val surfaceProvider = previewView.surfaceProvider
    if (surfaceProvider == null) {
        useCases.setSurfaceProvider(null)
    } else {
        useCases.setSurfaceProvider(surfaceProvider)
    }
}
