/*
 * Wraps a Boolean flow so that its collectors receive only false values, through
 * FilterNotCollector.
 */
package app.selection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FilterNotCollector(collector))
    }
}
