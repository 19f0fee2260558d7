/*
 * Maps each CheckInAndDetails that source emits to its listMoods, emitting one mood list per
 * check-in. Nothing runs until this flow is collected.
 */
package app.flow

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodListFlow(private val source: Flow<CheckInAndDetails>) : Flow<List<Mood>> {
    override suspend fun collect(collector: FlowCollector<List<Mood>>) {
        source.collect { checkIn -> collector.emit(checkIn.listMoods) }
    }
}
