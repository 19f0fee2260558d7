package app.remote2

import k9.x_2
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
            service.usersCollection.h(remote.getDocumentId()).b(remote, x_2.c).await()
            // Failures are emitted as Resource.Error instead of thrown, so collectors only ever
            // receive values.
            emit(Resource.Success(data = Unit))

        } catch (e: Exception) {
            emit(Resource.Error("Error to update user: ${e.message}"))
        }

    }
}
