/*
 * Turns each list of dated entries from a state flow into a map keyed by calendar date, emitting
 * one map per list through a private collector.
 */
package app.analyze

import app.data.entries.DatedEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow that maps List<DatedEntry> -> Map<LocalDate, DatedEntry>.
 * Keyed by dateTime.toLocalDate().
 */
class DateKeyedFlow(
    private val source: StateFlow<List<DatedEntry>>
) : Flow<Map<LocalDate, DatedEntry>> {

    override suspend fun collect(target: FlowCollector<Map<LocalDate, DatedEntry>>) {
        source.collect(DateKeyedCollector(target))
    }

    private class DateKeyedCollector(
        private val target: FlowCollector<Map<LocalDate, DatedEntry>>
    ) : FlowCollector<List<DatedEntry>> {
        override suspend fun emit(value: List<DatedEntry>) {
            // associateBy keeps the last entry for a repeated key. Of two entries on the same day,
            // only the later one in the list survives. An empty list gives an empty map.
            val result = value.associateBy { checkIn ->
                checkIn.dateTime.toLocalDate()
            }
            target.emit(result)
        }
    }
}
