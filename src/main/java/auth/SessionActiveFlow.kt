/*
 * Turns a flow of LoggedUser values into a flow of Booleans saying whether a session is active.
 * Collecting it collects upstream through the nested Collector, which checks each value and emits
 * the result downstream.
 */
package auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser

class SessionActiveFlow(
    private val upstream: Flow<LoggedUser>,
    private val repository: AuthRepositoryImp
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        // Emits one Boolean per upstream value and completes when upstream completes.
        upstream.collect(Collector(collector, repository))
    }

    class Collector(
        private val downstream: FlowCollector<Boolean>, private val repository: AuthRepositoryImp) :
        FlowCollector<LoggedUser> {

        override suspend fun emit(value: LoggedUser) {
            // Active only when the user has an id and the data source still holds a session
            val storedLoggedIn =
                value.uuid != null && repository.authDataSource.hasSession()

            downstream.emit(storedLoggedIn)

        }


    }
}
