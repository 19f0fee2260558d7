/*
 * Maps each goal list to one Boolean downstream: true if any goal is selected; an empty list or no
 * selection gives false.
 */
package app.onboarding.step1why

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.GoalItem

class HasSelectedGoalsCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<List<GoalItem>> {

    override suspend fun emit(value: List<GoalItem>) {
        val selectedCount = value.filter { it.selected }.size
        downstream.emit(selectedCount > 0)
    }
}
