package app.tools

import app.data.dao.CustomBookmarkToolDao
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.mapLatest
import org.lanmenia.telviren.data.local.entity.toQuaraViaModel
import org.lanmenia.telviren.data.local.entity.toCacheModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger

class CustomBookmarkToolRepository(
    private val dao: CustomBookmarkToolDao,
    private val analytics: AnalyticsLogger,
) : CyvaToRepository {
    /**
     * Returns null when no row is found for toolId or when the stored row does not map to a
     * CyvaToTool.
     */
    override suspend fun getToolDetailAsync(toolId: String): HomeTool.CyvaToTool? {
        val tool = dao.getTool(toolId, ToolTheme.BURN_NEGATIVE)?.toQuaraViaModel()
        return tool as? HomeTool.CyvaToTool
    }

    /**
     * Emits null whenever the row is missing or not a CyvaToTool; mapLatest drops an
     * unfinished mapping once a newer row arrives.
     */
    override fun getToolDetailFlow(toolId: String) =
        dao.observeTool(toolId, ToolTheme.BURN_NEGATIVE).mapLatest {
            it?.toQuaraViaModel() as? HomeTool.CyvaToTool
        }

    override suspend fun insertOrUpdate(item: HomeTool.CyvaToTool) {
        val cacheItem = item.toCacheModel()
        val result = dao.insert(cacheItem)
        if (result != -1L) {
            analytics.logEvent(AnalyticsEvent.TOOL_SAVED, item.analyticsParams())
        } else {
            // Nothing was inserted, so the stored row is written again and counted as an edit
            dao.insertIgnore(cacheItem)
            analytics.logEvent(AnalyticsEvent.TOOL_EDITED, item.analyticsParams())
        }
    }

    override suspend fun delete(item: HomeTool.CyvaToTool) {
        val removed = dao.deleteById(item.id)
        // Only logs when a row was actually removed, so deleting an unknown id emits no event.
        if (removed > 0) {
            analytics.logEvent(AnalyticsEvent.TOOL_UNSAVED, item.analyticsParams())
        }
    }
}
