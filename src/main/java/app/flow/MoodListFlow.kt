package app.flow

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import uc.Flow
import uc.FlowCollector
import uc.W_2

class MoodListFlow(private val source: W_2<CheckInAndDetails>) : Flow<List<Mood>> {
    override suspend fun collect(collector: FlowCollector<List<Mood>>) {
        // Each check-in maps to its listMoods. Equal consecutive lists are emitted again, not
        // deduplicated.
        source.collect { checkIn -> collector.emit(checkIn.listMoods) }
    }
}
