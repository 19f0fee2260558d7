package app.mood.ui2

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values that are false. */
class FilterTrueCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A non-Boolean value fails the cast and throws.
        if (!(value as Boolean)) {
            downstream.emit(value)
        }
    }
}
