/*
 * Forwards the stored entries for one id by emitting everything from repository.getEntries(value)
 * into the given collector.
 */
package app.checkin.ui

import app.remote2.OpenAiMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import repository.reflect.CheckInDao

private class EntryPairFlatMapContinuation(
    private val repository: CheckInDao
) {
    suspend fun invoke(
        collector: FlowCollector<List<OpenAiMessage>>,
        value: Long
    ): Unit = collector.emitAll(repository.getEntries(value))
}
