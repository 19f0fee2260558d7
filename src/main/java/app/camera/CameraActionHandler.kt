/*
 * Turns each CameraAction into its effect after a haptic tick. Capture saves a JPEG through
 * MediaStore and passes the result to an ImageSavedCallback built from onError and
 * callbackExecutor. Switch flips the lens index, Focus opens the image-only photo picker,
 * ZoomChange updates the stored zoom and the bound camera, and Dismiss calls onDismiss. During a
 * capture, changedFlags is false from the request until the save either succeeds or fails.
 */
package app.camera

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Camera
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import java.time.LocalDateTime
import java.util.concurrent.Executor
import app.util.triggerHapticFeedback

class CameraActionHandler(
    private val context: Context,
    private val stateValue: Boolean,
    private val changedFlags: MutableState<Boolean>,
    private val cameraController: ImageCapture,
    private val callbackExecutor: PhotoSavedHandler,
    private val onError: Function1<Exception, Unit>,
    private val cameraSelector: MutableIntState,
    private val pickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val zoomState: MutableState<ReflectWriteScreen>,
    private val zoomController: MutableState<Camera?>,
    private val onDismiss: Function0<Unit>
) : Function1<CameraAction, Unit> {
    override fun invoke(action: CameraAction) {
        triggerHapticFeedback(context, stateValue)
        if (action is CameraAction.CapturePhoto) {
            // Set false before the request and set back to true in both callbacks below, so it
            // stays false while the capture is in flight.
            changedFlags.value = false
            val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
            val fileName = "check_in_photo_" + LocalDateTime.now() + ".jpeg"
            val values = ContentValues()
            values.put("_display_name", fileName)
            values.put("mime_type", "image/jpeg")
            // The relative_path column exists only from API 29, so on API 28 and below the entry
            // is written without it.
            if (Build.VERSION.SDK_INT > 28) {
                values.put("relative_path", Environment.DIRECTORY_PICTURES)
            }
            val contentResolver: ContentResolver = context.getContentResolver()
            val output = ImageCapture.OutputFileOptions.Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).build()
            val savedCallback = ImageSavedCallback(onError, callbackExecutor)
            // The callbacks run on the main executor, so the state writes inside them happen on
            // the main thread.
            cameraController.takePicture(output, mainExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    changedFlags.value = true
                    savedCallback.onImageSaved(outputFileResults)
                }

                override fun onError(exception: ImageCaptureException) {
                    changedFlags.value = true
                    savedCallback.onError(exception)
                }
            })
        } else if (action is CameraAction.SwitchCamera) {
            // Any value other than 1 becomes 1; for example 1 gives 0, 0 gives 1 and 2 gives 1.
            cameraSelector.intValue = if (cameraSelector.intValue == 1) 0 else 1
        } else if (action is CameraAction.Focus) {
            pickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else if (action is CameraAction.ZoomChange) {
            val reflectWriteScreen = action.zoom
            zoomState.value = reflectWriteScreen
            // When no Camera is bound the value is null, so only the stored zoom changes and the
            // camera keeps its current ratio.
            zoomController.value?.cameraControl?.setZoomRatio(reflectWriteScreen.ratio)
        } else if (action is CameraAction.Dismiss) {
            onDismiss.invoke()
        }
    }
}
