/*
 * Finishes adding a user from the result of the picture step, whose data pairs a picture name with
 * its Uri. Loading and Error pass straight through. Success writes the user document, updates the
 * auth profile and then emits the logged-in user.
 */
package app.remote2

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote

internal class AddUserFlowContinuation(
    private val service: UserServiceImp,
    private val label: String,
    private val remote: UserRemote
) {
    operator fun invoke(response : Resource<Pair<String, Uri>>) : Flow<Resource<LoggedUser>>  = flow {
        try {
            when (response) {
                is Resource.Loading -> emit(Resource.Loading.LOADING)
                is Resource.Success -> {
                    val pictureName: String = response.data.first
                    val pictureUri: Uri = response.data.second
                    // The document id is the label, and the stored copy's imagePath is replaced by
                    // the picture name. That name is empty when no picture was uploaded.
                    service.firestore.collection("users")
                        .document(label)
                        .set(remote.copy(imagePath = pictureName,))
                        .await()
                    val user = LoggedUser(
                        uuid = label,
                        displayName = remote.name,
                        photoUrl = pictureName,
                    )
                    // This runs only after the Firestore write completes, so a failed write skips
                    // the profile update and no user is emitted.
                    service.updateUserProfile(remote.name, pictureUri)
                    emit(Resource.Success(user))
                }
                is Resource.Error -> emit(Resource.Error(message = response.message))
            }
        } catch(e: Exception) {
            // Any failure, including the write or profile update, reports the exception's
            // message.
            emit(Resource.Error(message = e.message))
        }
    }
}
