/*
 * Collector that forwards the size of each emitted list downstream.
 */
package app.gallalia

import kotlinx.coroutines.flow.FlowCollector

class SizeMappingFlow<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as List<*>).size)
    }
}
