/*
 * Emits only the isAIEnabled flag of each value, which must be an AiSettings for the cast.
 */
package app.checkin

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

class MappingCollector<T>(
    val delegate: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        delegate.emit((value as AiSettings).isAIEnabled)
    }
}
