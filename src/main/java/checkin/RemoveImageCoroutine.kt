/*
 * Deletes the selected image from internal storage, reporting any deletion error through
 * ImageErrorLogger, then clears the view model's background image.
 */
package checkin

import android.net.Uri
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider
import app.util.CacheMode as FileLocation

internal suspend fun removeImage(imageUri: Uri, step4CheckInInViewModel: Step4CheckInInViewModel) {
    var value: Uri?
    ComposeFileProvider.deleteImage(
        imageUri,
        step4CheckInInViewModel.application,
        FileLocation.INTERNAL,
        ImageErrorLogger(imageUri)
    )

    // Clear the selected image
    val backgroundImage = step4CheckInInViewModel.backgroundImage
    // The loop rereads and retries until it swaps in null, so the image ends up cleared even if
    // another writer changes it meanwhile.
    do {
        value = backgroundImage.value
    } while (!backgroundImage.compareAndSet(value, null))
}
