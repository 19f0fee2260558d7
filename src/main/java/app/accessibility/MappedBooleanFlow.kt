/*
 * Maps a flow of AccessibilitySettings to a flow of its isToolsTabAnimationEnabled flag.
 */
package app.accessibility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AccessibilitySettings

private class MappedBooleanFlow(private val upstream: Flow<AccessibilitySettings>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>): Unit {
        // Each collect subscribes to upstream anew through a fresh wrapping collector, so the flow
        // stays cold and every collector sees each emission.
        upstream.collect(MappedBooleanCollector(collector))
    }

    private class MappedBooleanCollector(private val downstream: FlowCollector<Boolean>) :
        FlowCollector<AccessibilitySettings> {
        override suspend fun emit(value: AccessibilitySettings): Unit {
            downstream.emit(value.isToolsTabAnimationEnabled)
        }
    }
}
