/*
 * Forwards the isLargeFontEnabled flag of each emitted value after casting that value to
 * JournalingSettings. A value of any other type throws ClassCastException.
 */
package app.ixmeren

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.JournalingSettings

class JournalingFlagMapper<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isLargeFontEnabled = (value as JournalingSettings).isLargeFontEnabled
        downstream.emit(isLargeFontEnabled)
    }
}
