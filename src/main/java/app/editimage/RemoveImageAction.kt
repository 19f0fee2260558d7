package app.editimage

import android.net.Uri
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel
import org.lanmenia.telviren.util.ComposeFileProvider
import app.util.FileStorageMode
import kotlinx.coroutines.CoroutineScope

class RemoveImageAction(
    val uri: Uri,
    val viewModel: EditImageViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Deletion errors are passed to ImageFailureReporter together with the URI that failed.
        ComposeFileProvider.Companion.deleteImage(
            imageUri = uri,
            applicationContext = viewModel.application,
            fileStorageMode = FileStorageMode.INTERNAL,
            onError = ImageFailureReporter(uri),
        )

        // With no loaded check-in nothing is written; otherwise the record is saved again with an
        // empty image URI.
        viewModel.ixmeRen.value.value?.checkIn?.copy(imageUri = "")?.let { updatedCheckIn ->
            viewModel.checkInRepository.insertCheckIn(
                checkIn = updatedCheckIn,
            )
        }
    }
}
