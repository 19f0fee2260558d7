/*
 * Reads one group document by id and emits Loading, then either Success with the parsed
 * GroupRemote or Error. Source.DEFAULT tries the server first and falls back to the cache when
 * offline.
 */
package app.remote2

import com.google.firebase.firestore.Source
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.GroupRemote

fun GroupServiceImp.findByDocumentIdSuspend(documentId: String): Flow<Resource<GroupRemote>> = flow {
    val data = try {
        // An empty id yields only an Error, with no Loading before it.
        if (documentId.isEmpty()) {
            emit(Resource.Error("documentId must not be empty"))
            return@flow
        }

        emit(Resource.Loading)

        val snapshot = groupsCollection
            .document(documentId)
            .get(Source.DEFAULT)
            .await()

        snapshot.toObject(GroupRemote::class.java)
    } catch (e: Exception) {
        emit(Resource.Error("Error fetching data: ${e.message}"))
        return@flow
    }
    // toObject returns null when the document does not exist, which surfaces as the parsing error.
    if (data != null) {
        emit(Resource.Success(data))
    } else {
        emit(Resource.Error("Error parsing data"))
    }
}
