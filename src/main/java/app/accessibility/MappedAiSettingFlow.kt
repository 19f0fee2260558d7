/*
 * Adapts a collector of Booleans so it can take AiSettings, passing on only isItalicTextEnabled.
 */
package app.accessibility

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

private class MappedAiSettingFlow(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<AiSettings> {
    override suspend fun emit(value: AiSettings): Unit {
        upstream.emit(value.isItalicTextEnabled)
    }
}
