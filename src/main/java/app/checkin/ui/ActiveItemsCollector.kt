/*
 * A FlowCollector that reduces each emitted list to its bookmarked items and forwards that list,
 * possibly empty, to the wrapped downstream collector.
 */
package app.checkin.ui

import app.repository.ReflectTakeAway

class ActiveItemsCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<ReflectTakeAway>>
) : kotlinx.coroutines.flow.FlowCollector<List<ReflectTakeAway>> {
    override suspend fun emit(value: List<ReflectTakeAway>) {
        // Keep only bookmarked items
        val activeItems = value.filter { it.isBookmarked }
        downstream.emit(activeItems)
    }
}
