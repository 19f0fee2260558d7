/*
 * Forwards every modal emitted by the shared modal repository's observed flow into the given
 * collector, suspending until that flow completes.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.screens.main.MainViewModel

internal class FriendsModalsContinuation(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Boolean,
    ) {
        collector.emitAll(
            viewModel.sharedModalRepository.observeModal(),
        )
    }
}
