/*
 * A cold Flow that emits the cached strategies once, as models, when they can be reused. Otherwise
 * it collects the stream from dataStore.getFirestore(), stores each batch through prefs.insertAll,
 * and hands it to a StrategyListMapper wrapping the collector.
 */
package app.repository

import app.mood2.toStrategyEntities
import app.mood2.toStrategy as toStrategyModel
import app.data.converter.Strategy as StrategyModel
import org.lanmenia.telviren.data.local.entity.StrategyEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class StrategyFetchContinuation(private val cachedStrategies: List<StrategyEntity>,
                                private val forceRefresh: Boolean, private val strategyRepositoryImp: SettingsRepositoryImp) : Flow<List<StrategyModel>> {
    override suspend fun collect(collector: FlowCollector<List<StrategyModel>>) {
        // An empty cache or forceRefresh set to true skips reuse and always fetches.
        if (cachedStrategies.isNotEmpty() && !forceRefresh) {
            // Cached strategies are reused once any of them has a short description
            if (cachedStrategies.any { it.shortDescription.isNotEmpty() }) {
                collector.emit(cachedStrategies.map { it.toStrategyModel() })
                return
            }
        }

        // onEach runs before the mapper, so each batch is stored before it is emitted.
        strategyRepositoryImp.dataStore.getFirestore()
            .onEach { strategy ->
                strategyRepositoryImp.prefs.insertAll(strategy.toStrategyEntities())
            }
            .collect(
                StrategyListMapper(collector)
            )
    }

}
