/*
 * Forwards the size of each received list to the wrapped Int collector.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class UniqueFeelingsCountMapper<T>(
    source: FlowCollector<Int>
) : FlowCollector<List<T>> {

    private val upstream = source

    override suspend fun emit(value: List<T>) {
        upstream.emit(value.size)
    }
}
