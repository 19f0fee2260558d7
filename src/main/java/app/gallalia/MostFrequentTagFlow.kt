/*
 * Maps each emitted check-in list to the tag name that appears most often among tagged,
 * high-energy pleasant check-ins, or null when none qualify.
 */
package app.gallalia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class MostFrequentTagFlow(private val upstream: Flow<List<CheckInAndDetails>>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(MostFrequentTagCollector(collector))
    }

    class MostFrequentTagCollector<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Tag names A, B, A give A; on a tie the first-seen name wins, because maxByOrNull
            // returns the earliest maximum.
            val tag = (value as List<CheckInAndDetails>).asSequence()
                .filter(HasSelectedTagsPredicate.instance)
                .filter(IsHighEnergyPleasantPredicate.instance)
                .flatMap(SelectedTagsSelector.instance)
                .groupingBy { it }.eachCount().maxByOrNull { it.value }
                .takeIf { it != null && it.value != 0 }
                ?.key

            downstream.emit(tag)
        }
    }
}
