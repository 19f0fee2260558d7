/*
 * Holds the current RenteTroState in a MutableStateFlow exposed read-only, and setState replaces
 * the value outright; ready is only stored.
 */
package app.rentetro

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class StateStore(
    initial: RenteTroState.Idle,
    val ready: Boolean,
) {
    private val stateFlow = MutableStateFlow<RenteTroState>(initial)

    val state: StateFlow<RenteTroState> = stateFlow

    fun setState(state: RenteTroState) {
        stateFlow.update { state }
    }

}
