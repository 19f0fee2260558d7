/*
 * Uploads a local image to Firebase Storage under a path built from the user id and a hash of the
 * picture id, then emits that path together with its download URL. The flow emits Loading, then
 * either Success or one fixed error message. Every failure, including a short id, lands in the
 * single catch.
 */
package app.remote2

import android.net.Uri
import app.share.sha256Hex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class UploadPictureAction(
    private val pictureId: String,
    private val userId: String,
    private val service: UserServiceImp,
    private val imageUri: Uri
) {

    operator fun invoke(): Flow<Resource<Pair<String, Uri>>> =
        flow {
            try {
                emit(Resource.Loading.LOADING)
                // Hashing pictureId keeps the raw id out of the storage path.
                val imageId = sha256Hex(pictureId) + ".jpg"

                // substring(0, 5) needs at least five characters; a shorter userId throws and is
                // reported as the upload error.
                val userIdFolder = userId.substring(0, 5)
                val pictureIdFolder = imageId.substring(0, 5)

                // For example, userId "abcdef123" gives "/images/abcde/abcdef123/" followed by the
                // first five characters of imageId, "/", and imageId.
                val imagesRef =
                    "/images/$userIdFolder/$userId/$pictureIdFolder/$imageId"
                val storage = service.firebaseStorage.reference.child(imagesRef)

                storage.putFile(imageUri).await()
                // Requested only after putFile completes, so the URL points at the uploaded
                // object.
                val downloadUri = storage.downloadUrl.await()

                emit(Resource.Success(Pair(imagesRef, downloadUri)))

            } catch (e: Exception) {
                // The exception's own message is dropped.
                emit(Resource.Error("Failed to upload image"))
            }
        }
}
