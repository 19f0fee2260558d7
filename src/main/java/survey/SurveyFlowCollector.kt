/*
 * Wraps a LocationState flow so that collectors receive every value except UnavailableServices, in
 * upstream order. FilterCollector does the filtering.
 */
package survey

import app.location.LocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SurveyFlowCollector(private val flow: Flow<LocationState>) : Flow<LocationState> {
    override suspend fun collect(collector: FlowCollector<LocationState>) {
        // Each collect call collects the wrapped flow again through a new FilterCollector.
        flow.collect(FilterCollector(collector))
    }

    class FilterCollector(private val collector: FlowCollector<LocationState>) : FlowCollector<LocationState> {
        override suspend fun emit(value: LocationState) {
            // Skipped values are dropped and nothing is emitted in their place.
            if (value !is LocationState.UnavailableServices) {
                collector.emit(value)
            }
        }
    }
}
