/*
 * Maps each emitted list of bookmark entities to home tools, resolving each bookmark against
 * freshly loaded BEST_SELF tools and emitting one result list per upstream list.
 */
package tools.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity
import org.lanmenia.telviren.data.local.entity.toQuaraViaModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.screens.toolbox.HomeTool

class FavoriteQuaraViaToolsFlow(
    private val upstream: Flow<List<CustomBookmarkToolEntity>>,
    private val quaraViaTools: ToolsRepositoryImp
) : Flow<List<HomeTool>> {

    override suspend fun collect(collector: FlowCollector<List<HomeTool>>) {
        upstream.collect { entities ->
            val tools = quaraViaTools.loadTools(ToolTheme.BEST_SELF)
            // If two loaded tools share an id, the last one loaded wins the map entry.
            val toolsMap = tools.associateBy { it.id }
            val models = buildList {
                entities.forEach { entity ->
                    val model = toolsMap[entity.toolId] ?: entity.toQuaraViaModel()
                    if (model != null) add(model)
                }
            }
            collector.emit(models)
        }
    }
}
