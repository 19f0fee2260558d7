/*
 * Maps each emitted list of bookmark entities to home tools of the theme given at construction,
 * reloading that theme's tools for every upstream list and emitting one result per list.
 */
package tools.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity
import org.lanmenia.telviren.data.local.entity.toQuaraViaModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.screens.toolbox.HomeTool

class FavoriteToolsByThemeFlow(
    private val upstream: Flow<List<CustomBookmarkToolEntity>>,
    private val themeTools: ToolsRepositoryImp,
    private val theme: ToolTheme
) : Flow<List<HomeTool>> {

    override suspend fun collect(collector: FlowCollector<List<HomeTool>>) {
        upstream.collect { entities ->
            val tools = themeTools.loadTools(theme)
            // When ids repeat, the last loaded tool wins the map entry.
            val toolsMap = tools.associateBy { it.id }
            val models = buildList {
                entities.forEach { entity ->
                    val model = toolsMap[entity.toolId] ?: entity.toQuaraViaModel()
                    // Bookmarks matching no theme tool use their own conversion; null results are
                    // left out, and order follows the bookmarks.
                    if (model != null) add(model)
                }
            }
            collector.emit(models)
        }
    }
}
