/*
 * Wraps a merged flow of location states and re-emits to each collector only the LocationAvailable
 * values, in upstream order.
 */
package app.ixmeren

import obvavia.MergedFlow
import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationStatusFlow(val flow: MergedFlow<LocationState>) : Flow<LocationState> {
    override suspend fun collect(collector: FlowCollector<LocationState>) {
        flow.collect(SuccessFilterCollector(collector))
    }

    // Passes on only the states that carry a location
    private class SuccessFilterCollector(
        private val collector: FlowCollector<LocationState>
    ) : FlowCollector<LocationState> {
        override suspend fun emit(value: LocationState) {
            // Any other LocationState subtype returns without emitting, so downstream never sees
            // it.
            if (value !is LocationState.LocationAvailable) return
            collector.emit(value)
        }
    }
}
