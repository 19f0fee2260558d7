/*
 * Forwards the takeaways for one id by emitting everything from repository.loadTakeaways(value)
 * into the given collector.
 */
package app.checkin.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.repository.ReflectTakeAway
import app.repository.ReflectSummaryRepository

private class EntryFlatMapContinuation(
    private val repository: ReflectSummaryRepository
) {
    /**
     * This suspends until the loaded flow completes, so a flow that never completes keeps the
     * caller here.
     */
    suspend fun invoke(
        collector: FlowCollector<List<ReflectTakeAway>>,
        value: Long
    ): Unit = collector.emitAll(repository.loadTakeaways(value))
}
