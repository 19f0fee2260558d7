package app.repository

import app.data.converter.Strategy
import app.mood2.toStrategy
import app.mood2.toStrategyEntities
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.remote.model.StrategyRemote

/*
* Converts each emitted list of [StrategyEntity] into a list of [Strategy].
* */
internal class StrategyListMapper(private val downstream: FlowCollector<List<Strategy>>) : FlowCollector<List<StrategyRemote>> {
    /**
     * Emits one mapped list per upstream list, so an empty input list still produces an empty list
     * rather than no emission.
     */
    override suspend fun emit(value: List<StrategyRemote>) {
        downstream.emit(value.toStrategyEntities().map { it.toStrategy() })
    }
}
