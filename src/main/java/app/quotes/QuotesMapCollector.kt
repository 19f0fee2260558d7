/*
 * Converts each emitted list of quote entities into models with toModel and passes the new list to
 * the downstream collector.
 */
package app.quotes

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity
import org.lanmenia.telviren.data.local.entity.toModel

class QuotesMapCollector(
    val downstream: FlowCollector<List<*>>
) : FlowCollector<List<YourQuotesEntity>> {
    override suspend fun emit(value: List<YourQuotesEntity>) {
        downstream.emit(value.map { it.toModel() })
    }
}
