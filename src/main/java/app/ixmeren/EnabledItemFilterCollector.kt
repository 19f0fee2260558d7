/*
 * For each incoming list, emits a new list that holds only the bookmarked items, in their original
 * order. An empty input, or one with no bookmarks, emits an empty list.
 */
package app.ixmeren

import app.repository.ReflectTakeAway
import kotlinx.coroutines.flow.FlowCollector

class EnabledItemFilterCollector(
    private val downstream: FlowCollector<List<ReflectTakeAway>>
) : FlowCollector<List<ReflectTakeAway>> {
    override suspend fun emit(value: List<ReflectTakeAway>) {
        val result = ArrayList<ReflectTakeAway>()
        for (element in value) {
            if (element.isBookmarked) {
                result.add(element)
            }
        }
        downstream.emit(result)
    }
}
