/*
 * Wraps a collector so that each map passed downstream keeps only the nudges made fewer than 18
 * seconds before the cutoff.
 */
package app.remote2

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.FlowCollector

internal class RecentNudgeCollector(
    private val upstream: FlowCollector<NudgeMap>,
    private val cutoff: LocalDateTime
) : FlowCollector<NudgeMap> {
    override suspend fun emit(neMap: NudgeMap) {
        val newNudgeMap = mutableMapOf<String, LocalDateTime>()
        neMap.forEach { (friendId, nugedAt) ->
            val timeDifference = ChronoUnit.SECONDS.between(nugedAt, cutoff)
            // For a cutoff of 10:00:20, a nudge at 10:00:05 (15 s) is kept and one at 10:00:00 (20
            // s) is dropped. Nudges after the cutoff give negative values and are kept.
            if (timeDifference < 18) {
                newNudgeMap[friendId] = nugedAt
            }
        }
        upstream.emit(newNudgeMap as NudgeMap)
    }
}
