/*
 * Calls the "nudge" callable function with the given uid and emits Loading, then either
 * Success(Unit) or an Error carrying the exception's message.
 */
package app.remote2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

internal class NudgeContinuation(
    private val uid: String,
    private val service: UserServiceImp
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Unit>>) = try {
        collector.emit(Resource.Loading.LOADING)
        service.functions.getHttpsCallable("nudge")
            .call(mapOf("uid" to uid))
            .await()
        collector.emit(Resource.Success(Unit))
    } catch(e: Exception) {
        collector.emit(Resource.Error("Error to nudge friend: ${e.message}"))
    }
}
