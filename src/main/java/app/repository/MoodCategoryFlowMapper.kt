/*
 * Turns each list of check-ins from the source flow into the mood categories of the check-ins
 * created today. Collecting it collects the source through a private collector, which filters
 * every upstream list and emits one result list downstream per emission.
 */
package app.repository

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.ui.mood.MoodCategory

class MoodCategoryFlowMapper(
    source: Flow<List<CheckInAndDetails>>
) : Flow<List<MoodCategory>> {

    private val upstream = source

    override suspend fun collect(collector: FlowCollector<List<MoodCategory>>) {
        upstream.collect(TodayMoodFilterCollector(collector))
    }

    private class TodayMoodFilterCollector(
        private val collector: FlowCollector<List<MoodCategory>>
    ) : FlowCollector<List<CheckInAndDetails>> {

        override suspend fun emit(value: List<CheckInAndDetails>) {
            // Today is recomputed in the system zone on every emission, so a list arriving after
            // midnight is matched against the new day.
            val today = LocalDateTime.now(ZoneId.systemDefault())
                .truncatedTo(ChronoUnit.DAYS)

            collector.emit(
                value.filter {
                    it.checkIn.localCreatedAt
                        .truncatedTo(ChronoUnit.DAYS) == today
                }.map {
                    it.listMoods
                }.flatten().map {
                    it.moodCategory
                }
            )
        }
    }
}
