package app.remote2

import k9.z_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.lanmenia.telviren.data.remote.model.StrategyRemote

internal class FetchStrategiesContinuation(private val service: FirestoreHolder) {
    suspend operator fun invoke() : Flow<List<StrategyRemote>> = callbackFlow {
        service.firestore.a("strategies").b(z_2.DEFAULT)
            .addOnSuccessListener { result ->
                trySend(result.d(StrategyRemote::class.java))
            }.addOnFailureListener(onFailure(this))
        // Required by callbackFlow, which throws if the block returns without it; keeps the flow
        // open until the collector cancels.
        awaitClose()
    }
}
