/*
 * Yields the picture step of adding a user: given a Uri it relays the service's upload flow,
 * otherwise it emits one success with an empty name and Uri.EMPTY.
 */
package app.remote2

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.lanmenia.telviren.data.remote.model.UserRemote

internal class AddUserContinuation(
    private val uri: Uri?,
    private val service: UserServiceImp,
    private val label: String,
    private val remote: UserRemote
) {
    operator fun invoke() : Flow<Resource<Pair<String, Uri>>> = flow {
        if (uri != null) {
            // Throws inside the flow if both the Uri path and remote.imagePath are null.
            val extension = (uri.path ?: remote.imagePath)!!
            emitAll(service.uploadPictureAction(extension, label, uri))
        } else {
            emit(
                Resource.Success(Pair("", Uri.EMPTY))
            )
        }
    }
}
