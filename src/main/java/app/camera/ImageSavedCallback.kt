package app.camera

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

/**
 * Implementation of `ImageCapture.OnImageSavedCallback` to handle the result of an image capture operation.
 *
 * This class provides a convenient way to handle success and failure scenarios when an image is
 * successfully saved or when an error occurs.
 *
 * @param onError Callback to be invoked when an error occurs during image capture or saving.
 * @param onSaved Callback to be invoked when an image is successfully saved, providing its URI.
 */
class ImageSavedCallback(
    private val onError: (ImageCaptureException) -> Unit,
    private val onSaved: (Uri) -> Unit,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        val savedUri = output.savedUri

        // A null savedUri is converted into an ERROR_UNKNOWN failure, so onSaved only ever
        // receives a non-null Uri.
        if (savedUri != null) {
            onSaved(savedUri)
        } else {
            onError.invoke(
                ImageCaptureException(
                    ImageCapture.ERROR_UNKNOWN,
                    "Uri is empty",
                    NullPointerException("Uri is empty"),
                ),
            )
        }
    }

    override fun onError(exception: ImageCaptureException) {
        // Each capture result ends in exactly one callback. Failures are also printed to the log
        // before being forwarded.
        exception.printStackTrace()
        onError.invoke(exception)
    }
}
