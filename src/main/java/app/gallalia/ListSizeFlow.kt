/*
 * Wraps a flow of check-in detail lists and emits, for each list, how many distinct check-in ids
 * it holds.
 */
package app.gallalia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class ListSizeFlow(private val upstream: Flow<List<CheckInAndDetails>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ListSizeCollector(collector))
    }

    class ListSizeCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Counts groups, not rows: details for ids 1, 1, 2 give 2, and an empty list gives 0.
            val size = (value as List<CheckInAndDetails>).groupingBy { it.checkIn.id }.eachCount().size
            downstream.emit(size)
        }
    }
}
