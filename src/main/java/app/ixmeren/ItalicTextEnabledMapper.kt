/*
 * Adapts an AI-settings collector so that each settings value's italic-text flag reaches a
 * collector that accepts null.
 */
package app.ixmeren

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

internal class ItalicTextEnabledMapper(private val downstream: FlowCollector<Boolean?>) : FlowCollector<AiSettings> {
    override suspend fun emit(value: AiSettings) {
        downstream.emit(value.isItalicTextEnabled)
    }
}
