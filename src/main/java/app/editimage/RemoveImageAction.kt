/*
 * Removes a check-in's image. It deletes the stored file, reports any failure to Crashlytics, and
 * then saves the current check-in with an empty photoUri.
 */
package app.editimage

import android.net.Uri
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
import org.lanmenia.telviren.util.ComposeFileProvider.ImageFileUtils as ComposeFileProvider
import app.util.CacheMode as FileStorageMode
import kotlinx.coroutines.CoroutineScope

class RemoveImageAction(
    val uri: Uri,
    val viewModel: EditImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        ComposeFileProvider.deleteImage(
            uri,
            viewModel.application,
            FileStorageMode.INTERNAL,
            ImageFailureReporter(uri),
        )

        // If the view model holds no check-in, nothing is saved, although the file has already
        // been deleted.
        viewModel.checkIn.value?.checkIn?.copy(photoUri = "")?.let { updatedCheckIn ->
            viewModel.checkInRepository.insertCheckIn(
                updatedCheckIn,
            )
        }
    }
}
