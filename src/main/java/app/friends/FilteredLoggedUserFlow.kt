/*
 * Filtering happens inside collect, so nothing runs until a collector subscribes. Users arrive in
 * source order, and those whose uuid is null, empty or whitespace are dropped.
 */
package app.friends

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.LoggedUser

// Passes on only users whose id is set
class FilteredLoggedUserFlow(
    private val source: Flow<LoggedUser>
) : Flow<LoggedUser> {

    override suspend fun collect(collector: FlowCollector<LoggedUser>) {
        source.collect(object : FlowCollector<LoggedUser> {
            override suspend fun emit(value: LoggedUser) {
                val uuid = value.uuid
                if (!uuid.isNullOrBlank()) {
                    collector.emit(value)
                }
            }
        })
    }
}
