/*
 * Wraps a flow of HomeTool lists and, on each collection, re-emits every list as a map from each
 * tool's theme name to the tools sharing that theme.
 */
package app.checkin.ui

import app.screens.toolbox.HomeTool

/**
 * Flow that transforms HomeTool list into grouped map
 */
class GroupedMoodsSource(
    private val source: kotlinx.coroutines.flow.Flow<List<HomeTool>>
) : kotlinx.coroutines.flow.Flow<Map<String, List<HomeTool>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Map<String, List<HomeTool>>>) {
        source.collect(GroupByDateCollector(collector))
    }
    
    class GroupByDateCollector(
        private val downstream: kotlinx.coroutines.flow.FlowCollector<Map<String, List<HomeTool>>>
    ) : kotlinx.coroutines.flow.FlowCollector<List<HomeTool>> {
        override suspend fun emit(value: List<HomeTool>) {
            // Group tools by theme, keeping first-seen order
            val grouped = mutableMapOf<String, MutableList<HomeTool>>()
            // mutableMapOf creates a LinkedHashMap, so keys keep the order in which each theme
            // first appears and tools keep their list order within a group. An empty list emits an
            // empty map.
            value.forEach { tool ->
                val dateStr = tool.theme.name
                grouped.getOrPut(dateStr) { mutableListOf() }.add(tool)
            }
            downstream.emit(grouped)
        }
    }
}
