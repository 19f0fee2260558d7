/*
 * Wraps a goal-list flow as a Boolean flow; each collect collects the source and routes its lists
 * through HasSelectedGoalsCollector.
 */
package app.onboarding.step1why

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.models.GoalItem

class HasSelectedGoalsFlow(
    val source: Flow<List<GoalItem>>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasSelectedGoalsCollector(collector))
    }
}
