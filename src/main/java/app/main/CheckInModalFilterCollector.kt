package app.main

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only `true` values to the downstream collector. */
internal class CheckInModalFilterCollector<T : Any?>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream only ever sees true.
        if (value) downstream.emit(value)
    }
}
