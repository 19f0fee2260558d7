/*
 * Receives each strategy list, passes its ids as a new ArrayList to the list view to show, and
 * only then emits Unit downstream.
 */
package app.onboarding.step1why

import app.content.list.ContentListView
import app.data.converter.Strategy
import kotlinx.coroutines.flow.FlowCollector

class GoalTitlesCollector(
    private val downstream: FlowCollector<Unit>,
    private val consumer: ContentListView
) : FlowCollector<List<Strategy>> {

    override suspend fun emit(value: List<Strategy>) {
        consumer.showList(ArrayList(value.map { it.id }))
        downstream.emit(Unit)
    }
}
