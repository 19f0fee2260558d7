/*
 * Turns a flow of AppSettings into a flow of check-in sync flags by collecting upstream through a
 * CheckInSyncCollector wrapped around each caller's collector.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AppSettings

class CheckInSyncFlow(private val upstream: Flow<AppSettings>): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CheckInSyncCollector(collector))
    }
}
