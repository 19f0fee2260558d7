/*
 * Forwards each incoming range to the target and drops only the ALL_TIME instance, which it
 * compares by identity.
 */
package app.analyze

import app.data.converter.AllTimeRange
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on every range except AllTimeRange.ALL_TIME.
 */
class FilterFlowCollector<T>(
    private val target: FlowCollector<T>
) : FlowCollector<AllTimeRange> {
    override suspend fun emit(value: AllTimeRange) {
        if (value !== AllTimeRange.ALL_TIME) {
            @Suppress("UNCHECKED_CAST")
            target.emit(value as T)
        }
    }
}
