/*
 * Forwards only false values downstream and drops every true one.
 */
package app.selection

import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            downstream.emit(value)
        }
    }
}
