/*
 * Turns a stream of AiSettings into a stream of Booleans: collecting this flow collects the
 * upstream through AiSettingsCollector, which forwards each settings value's isItalicTextEnabled
 * flag downstream.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

class AiSettingsFlow(
    private val upstream: Flow<AiSettings>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(AiSettingsCollector(collector))

    class AiSettingsCollector<T>(
        private val upstream: FlowCollector<T>,
    ) : FlowCollector<AiSettings> {

        override suspend fun emit(value: AiSettings) {
            upstream.emit(
                value.isItalicTextEnabled as T,
            )
        }
    }
}
