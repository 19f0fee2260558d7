/*
 * Reads a strategy preference stored under a key drawn at random from a list, and exposes it as a
 * flow that never emits null. Collecting StrategyFlow collects the repository flow through
 * StrategyMapCollector, which forwards each value downstream and puts the view model's uiState in
 * place of null.
 */
package app.onboarding.regulate

import app.data.converter.Strategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel
import app.repository.PreferenceSource

class StrategySelector(
    private val strategyRepository: PreferenceSource,
    private val viewModel: Step9RegulateViewModel,
) {
    fun createStrategyFlow(emittedList: List<String>): StrategyFlow {
        // An empty list yields an empty key instead of null, and a new key is drawn on each call.
        val key =
            emittedList.randomOrNull() ?: ""
        return StrategyFlow(strategyRepository.getPreferenceFlow(key), viewModel)
    }

    class StrategyFlow(
        private val upstream: Flow<Strategy?>,
        private val viewModel: Step9RegulateViewModel,
    ) : Flow<Strategy> {
        override suspend fun collect(collector: FlowCollector<Strategy>) {
            upstream.collect(StrategyMapCollector(collector, viewModel))
        }

        class StrategyMapCollector(
            private val downstream: FlowCollector<Strategy>,
            private val viewModel: Step9RegulateViewModel,
        ) : FlowCollector<Strategy?> {
            override suspend fun emit(value: Strategy?) {
                // A missing strategy falls back to the view model's default one
                downstream.emit(value ?: viewModel.uiState)
            }
        }
    }
}
