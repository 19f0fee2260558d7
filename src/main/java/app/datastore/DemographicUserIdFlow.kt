/*
 * Turns a flow of AppSettings into a flow of demographic survey user ids by collecting upstream
 * through a DemographicUserIdCollector around each caller's collector.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AppSettings

class DemographicUserIdFlow(private val upstream: Flow<AppSettings>): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(DemographicUserIdCollector(collector))
    }
}
