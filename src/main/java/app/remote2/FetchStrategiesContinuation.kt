/*
 * Reads the strategies collection once, sending the parsed list on success or closing the flow
 * with the failure.
 */
package app.remote2

import com.google.firebase.firestore.Source
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.lanmenia.telviren.data.remote.model.StrategyRemote

internal class FetchStrategiesContinuation(private val service: FirestoreHolder) {
    operator fun invoke() : Flow<List<StrategyRemote>> = callbackFlow {
        service.firestore.collection("strategies").get(Source.DEFAULT)
            .addOnSuccessListener { result ->
                trySend(result.toObjects(StrategyRemote::class.java))
            }.addOnFailureListener { close(it) }
        // After a successful send the flow stays open, and it ends only on failure or
        // cancellation.
        awaitClose()
    }
}
