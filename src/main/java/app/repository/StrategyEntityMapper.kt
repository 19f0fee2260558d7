package app.repository

import app.data.converter.Strategy
import app.mood2.toStrategy
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.StrategyEntity

/*
* Converts each emitted [StrategyEntity] into a [Strategy], passing null through.
* */
internal class StrategyEntityMapper(private val downstream: FlowCollector<Strategy?>) : FlowCollector<StrategyEntity?> {
    /**
     * A null entity is forwarded as null, so collectors still receive an emission when the entity
     * is absent.
     */
    override suspend fun emit(value: StrategyEntity?) {
        downstream.emit(value?.toStrategy())
    }
}
