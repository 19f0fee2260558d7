/*
 * Writes the given UserRemote into its Firestore document, keyed by documentId in the service's
 * users collection, and reports the outcome as a single Resource. Merge mode leaves existing
 * fields that are absent from the object untouched, and no Loading is emitted.
 */
package app.remote2

import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.UserRemote

class UpdateUserAction(
    private val service: UserServiceImp,
    private val remote: UserRemote,
) {
    operator fun invoke(): Flow<Resource<Unit>> = flow {
        try {
            service.usersCollection.document(remote.documentId).set(remote, SetOptions.merge()).await()
        } catch (e: Exception) {
            emit(Resource.Error("Error to update user: ${e.message}"))
            // Stops here so that Success is never emitted after an Error.
            return@flow
        }
        emit(Resource.Success(data = Unit))

    }
}
