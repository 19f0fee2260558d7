/*
 * Passes on only AllTimeRange values from a HasValue source and drops every other subtype, so
 * downstream collectors see the narrower type.
 */
package app.analyze

import app.data.converter.AllTimeRange
import app.data.converter.HasValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow that filters HasValue to emit only AllTimeRange.
 */
class TimeRangeFlow(
    private val source: Flow<HasValue>
) : Flow<AllTimeRange> {

    override suspend fun collect(target: FlowCollector<AllTimeRange>) {
        source.collect(TimeRangeFilterCollector(target))
    }

    private class TimeRangeFilterCollector(
        private val target: FlowCollector<AllTimeRange>
    ) : FlowCollector<HasValue> {
        override suspend fun emit(value: HasValue) {
            // The is check smart-casts value, so it can be emitted as AllTimeRange without an
            // explicit cast.
            if (value is AllTimeRange) {
                target.emit(value)
            }
        }
    }
}
