/*
 * Fetches one user document by id and emits Loading, then either a Success with the parsed
 * UserRemote or an Error.
 */
package app.remote2

import com.google.firebase.firestore.Source
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.remote.model.UserRemote

internal class FindByDocumentIdContinuation(
    private val service: UserServiceImp,
    private val documentId: String
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<UserRemote>>
    ) = try {
        collector.emit(Resource.Loading.LOADING)
        val result = service.usersCollection
            .document(documentId)
            .get(Source.DEFAULT)
            .await()
        // toObject returns null when the document does not exist, and that case is reported as a
        // parsing error.
        val parsedData = result.toObject(UserRemote::class.java)
        if (parsedData != null) collector.emit(Resource.Success(parsedData))
        else collector.emit(Resource.Error("Error parsing data"))
    } catch(e: Exception) {
        // Any exception, including one raised while emitting, becomes an Error ending with the
        // exception's message.
        collector.emit(Resource.Error("Error fetching data: ${e.message}"))
    }
}
