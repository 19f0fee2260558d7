/*
 * Wraps a flow of journey step lists so that collectors receive only non-empty lists. Empty
 * emissions are dropped without ending collection.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

internal class NonEmptyListFlow(
    private val upstream: Flow<List<UserJourneyStep>>,
) : Flow<List<UserJourneyStep>> {
    override suspend fun collect(collector: FlowCollector<List<UserJourneyStep>>) {
        upstream.collect(NonEmptyListCollector(collector))
    }

    internal class NonEmptyListCollector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value is cast to List, so a non-list value throws ClassCastException. For
            // example, [] is dropped and [step] passes downstream.
            if ((value as List<*>).isNotEmpty()) {
                downstream.emit(value)
            }
        }
    }
}
