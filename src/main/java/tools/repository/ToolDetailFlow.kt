/*
 * Maps each upstream list of tools to the single tool with the given id, emitting null whenever
 * that id is absent.
 */
package tools.repository

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToolDetailFlow(
    private val upstream: Flow<List<HomeTool>>,
    private val toolId: String
) : Flow<HomeTool?> {

    override suspend fun collect(collector: FlowCollector<HomeTool?>) {
        return upstream.collect(
            object : FlowCollector<List<HomeTool>> {
                override suspend fun emit(value: List<HomeTool>) {
                    // Emits on every upstream list, so repeated equal results are not filtered
                    // out.
                    collector.emit(value.find { it.id == toolId })
                }
            }
        )
    }

}
