/*
 * Forwards a value downstream only when it is a non-empty list; empty lists are dropped.
 */
package app.checkin

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!(value as List<*>).isEmpty()) {
            delegate.emit(value)
        }
    }
}
