/*
 * Exposes a Boolean StateFlow as a Flow that passes on only its true values, so a collector reacts
 * when the modal flag is set and never sees false. Collection lasts as long as the state flow
 * collection does.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class FriendsModalFlow(
    private val friendsModalFlow: StateFlow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        friendsModalFlow.collect(
            FriendsModalFilterCollector(collector),
        )
    }

    /** Forwards only `true` values to the downstream collector. */
    private class FriendsModalFilterCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Because a StateFlow skips repeated equal values, a second true reaches downstream
            // only after a false has been seen in between.
            if (value) downstream.emit(value)
        }
    }
}
