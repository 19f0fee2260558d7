/*
 * Adapts a collector of Boolean? into one of ReFrameSettings, forwarding each value's
 * isAutoPlayEnabled flag downstream unchanged and in order.
 */
package app.rethink.detail

import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings
import kotlinx.coroutines.flow.FlowCollector

class AutoPlayFlowMapper<T>(private val function: FlowCollector<Boolean?>) : FlowCollector<ReFrameSettings> {
    override suspend fun emit(value: ReFrameSettings) {
        val mappedValue = value.isAutoPlayEnabled
        function.emit(mappedValue)
        return
    }
}
