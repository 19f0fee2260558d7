/*
 * A cold Flow wrapper that collects the source each time it is collected. Every emitted list of
 * tag/count pairs is replaced by its first four entries after sorting with
 * TagUsageThenNameComparator wrapped around TagUsageComparator.
 */
package app.checkin.ui

import org.lanmenia.telviren.data.local.entity.CustomTagEntity

class CustomTagPairsSource(
    private val source: kotlinx.coroutines.flow.Flow<List<Pair<CustomTagEntity, Int>>>
) : kotlinx.coroutines.flow.Flow<List<Pair<CustomTagEntity, Int>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Pair<CustomTagEntity, Int>>>) {
        source.collect(CustomTagPairsCollector(collector))
    }

    class CustomTagPairsCollector(
        private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Pair<CustomTagEntity, Int>>>
    ) : kotlinx.coroutines.flow.FlowCollector<List<Pair<CustomTagEntity, Int>>> {
        /**
         * A list shorter than four is forwarded whole after sorting, and an empty list is
         * forwarded empty.
         */
        override suspend fun emit(value: List<Pair<CustomTagEntity, Int>>) {
            // Sort and keep the first 4
            val result = value.sortedWith(TagUsageThenNameComparator<Any>(TagUsageComparator<Any>()))
                .take(4)
            downstream.emit(result)
        }
    }
}
