/*
 * Acts as the per-id step of a flat-mapping flow: each id from upstream is looked up through the
 * repository, and that id's observed check-ins are forwarded downstream.
 */
package app.checkin.ui

import app.repository.CheckInRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Re-emits the check-in observed for each id the upstream flow produces.
 */
internal class CheckInDetailFlatMapLambda(
    private val viewModel: CheckInRepository,
) : suspend (FlowCollector<CheckInAndDetails>, Long) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<CheckInAndDetails>,
        id: Long,
    ) {
        flowCollector.emitAll(viewModel.observeCheckIn(id))
    }
}
