package app.remote2

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** When each friend (by uid) was last nudged from this device. */
typealias NudgeMap = Map<String, LocalDateTime>

/** The nudges of [upstream] that are still recent at [cutoff] (RecentNudgeCollector keeps them). */
class NudgeFlow(
    private val upstream: Flow<NudgeMap>,
    private val cutoff: LocalDateTime,
) : Flow<NudgeMap> {
    override suspend fun collect(collector: FlowCollector<NudgeMap>) {
        upstream.collect(RecentNudgeCollector(collector, cutoff))
    }
}
