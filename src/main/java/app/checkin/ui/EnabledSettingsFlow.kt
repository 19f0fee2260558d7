/*
 * Maps a flow of AI settings to the flow of their isAIEnabled flag, one Boolean per settings
 * emission.
 */
package app.checkin.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

private class EnabledSettingsFlow(
    private val source: Flow<AiSettings>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnabledSettingsCollector(collector))
    }

    private class EnabledSettingsCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<AiSettings> {
        override suspend fun emit(updated: AiSettings) {
            // Repeated settings with the same flag still emit again, because no distinct filtering
            // happens here.
            collector.emit(updated.isAIEnabled)
        }
    }
}
