/*
 * A flow that, for each list the upstream emits, emits the tool whose id equals toolId, or null
 * when none matches.
 */
package tools.repository

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToolDetailByIdFlow(
    private val upstream: Flow<List<HomeTool>>,
    private val toolId: String
) : Flow<HomeTool?> {

    override suspend fun collect(collector: FlowCollector<HomeTool?>) {
        return upstream.collect(
            object : FlowCollector<List<HomeTool>> {
                override suspend fun emit(value: List<HomeTool>) {
                    // With duplicate ids, find picks the first one in the list.
                    collector.emit(value.find { it.id == toolId })
                }
            }
        )
    }

}
