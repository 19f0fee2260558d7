/*
 * Forwards each collected RenteTroState into a StateStore through its setState.
 */
package app.telviren.lambdas

import app.rentetro.RenteTroState
import app.rentetro.StateStore
import kotlinx.coroutines.flow.FlowCollector

class MoodSelectionCollector(
    private val callback: StateStore
) : FlowCollector<RenteTroState> {
    override suspend fun emit(value: RenteTroState) = callback.setState(value)
}
