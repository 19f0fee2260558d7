/*
 * For each incoming list, emits the ArrayList that CommonUtils.pairUpStatuses builds from it.
 */
package app.ixmeren

import app.mood2.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

class ListCopyMapper<T>(
    private val downstream: FlowCollector<ArrayList<T>>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        val requires = CommonUtils.pairUpStatuses(value)
        downstream.emit(requires)
    }
}
