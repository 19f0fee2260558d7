/*
 * Deletes a group document by id and emits one Resource: Error for an empty id or a failed delete,
 * otherwise Success.
 */
package app.remote2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

fun GroupServiceImp.deleteGroupSuspend(id: String): Flow<Resource<Unit>> = flow {
    try {
        if (id.isEmpty()) {
            emit(Resource.Error("id must not be empty"))
            return@flow
        }

        groupsCollection.document(id)
            .delete()
            .await()
    } catch (e: Exception) {
        emit(Resource.Error("Error to delete group: ${e.message}"))
        return@flow
    }
    emit(Resource.Success(Unit))
}
