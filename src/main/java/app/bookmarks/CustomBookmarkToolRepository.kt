/*
 * Reads and writes best-moment tools through the DAO, converting between cache entities and
 * HomeTool models, and logs analytics events according to what each DAO call reports.
 */
package app.bookmarks

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.data.dao.CustomBookmarkToolDao
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import org.lanmenia.telviren.data.local.entity.toQuaraViaModel
import org.lanmenia.telviren.data.local.entity.toCacheModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

class CustomBookmarkToolRepository(
    private val dao: CustomBookmarkToolDao,
    private val analytics: AnalyticsLogger
) : BookmarkToolSource {


    override suspend fun findBestMomentTool(id: String): HomeTool.GratefulMomentTool? {
        // The safe cast gives null when no row exists and also when the mapped model is another
        // HomeTool subtype.
        return dao.getTool(id, ToolTheme.BEST_MOMENT)?.toQuaraViaModel() as? HomeTool.GratefulMomentTool
    }

    override fun observeBestMomentTool(id: String): Flow<HomeTool.GratefulMomentTool?> {
        return dao.observeTool(id, ToolTheme.BEST_MOMENT).mapLatest { it?.toQuaraViaModel() as? HomeTool.GratefulMomentTool }
    }

    override suspend fun saveTool(tool: HomeTool.GratefulMomentTool) {
        val entity = tool.toCacheModel()
        val rowId = dao.insert(entity)
        // A row id of -1 is taken as the insert not adding a row, so the entity goes to
        // insertIgnore and is logged as an edit.
        if (rowId != -1L) {
            analytics.log(AnalyticsEvent.TOOL_SAVED, tool.analyticsParams())
        } else {
            dao.insertIgnore(entity)
            analytics.log(AnalyticsEvent.TOOL_EDITED, tool.analyticsParams())
        }
    }

    override suspend fun unsaveTool(tool: HomeTool.GratefulMomentTool) {
        val rowsDeleted = dao.deleteById(tool.id)
        // Only logs when a row was deleted, so unsaving an id that was never stored logs nothing.
        if (rowsDeleted > 0) {
            analytics.log(AnalyticsEvent.TOOL_UNSAVED, tool.analyticsParams())
        }
    }
}
