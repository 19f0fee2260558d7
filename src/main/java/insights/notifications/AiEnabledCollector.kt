/*
 * Forwards each emitted value, cast to AiSettings, to a Boolean collector as its isAIEnabled flag.
 */
package insights.notifications

import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings

class AiEnabledCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as AiSettings).isAIEnabled)
    }
}
