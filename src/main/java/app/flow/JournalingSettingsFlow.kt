/*
 * Forwards each JournalingSettings value to the wrapped collector as its isLargeFontEnabled flag,
 * emitting nothing else.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings

class JournalingSettingsCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<JournalingSettings> {

    override suspend fun emit(value: JournalingSettings) {
        upstream.emit(
            value.isLargeFontEnabled as T
        )
    }
}
