/*
 * Stores ZendaRix tools through a DAO, reads tool ids and names from string arrays, and logs
 * analytics on writes. Lookups use the BEST_SELFIE theme and turn cache rows into models,
 * discarding any row that maps to a different HomeTool kind. Every insertOrUpdate logs either a
 * save or an edit, while a delete logs only when a row was actually removed.
 */
package app.tool.data

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.data.dao.CustomBookmarkToolDao
import app.repository.StringResources
import app.screens.toolbox.HomeTool as ToolInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.toQuaraViaModel
import org.lanmenia.telviren.data.local.entity.toCacheModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme as ActivityDefaults

class CustomBookmarkToolStore(
    private val resources: StringResources,
    private val repository: CustomBookmarkToolDao,
    private val tracker: AnalyticsLogger,
) : ZendaRixRepository {

    /**
     * Null when the lookup returns nothing or the mapped model is not a ZendaRix.
     */
    override suspend fun getToolDetailAsync(
        id: String
    ): ToolInfo.ZendaRix? =
        repository.getTool(id, ActivityDefaults.BEST_SELFIE)?.toQuaraViaModel() as? ToolInfo.ZendaRix

    /**
     * Emits null while the row is missing or maps to another kind, so collectors see a deletion as
     * null.
     */
    override fun getToolDetailFlow(
        id: String
    ): Flow<ToolInfo.ZendaRix?> =
        repository.observeTool(id, ActivityDefaults.BEST_SELFIE).map { it?.toQuaraViaModel() as? ToolInfo.ZendaRix }

    override fun getToolIds(): List<String> =
        resources.getStringArray2(R.array.custom_bookmark_tool_ids).toList()

    override suspend fun insertOrUpdate(
        tool: ToolInfo.ZendaRix
    ) {
        val item = tool.toCacheModel()
        // A result other than -1 logs TOOL_SAVED. A result of -1 passes the same row to
        // insertIgnore and logs TOOL_EDITED, whatever that second call returns.
        val exceptionOrElse = repository.insert(item)
        if (exceptionOrElse != -1L)
            tracker.log(AnalyticsEvent.TOOL_SAVED, tool.analyticsParams())
        else {
            repository.insertIgnore(item)
            tracker.log(AnalyticsEvent.TOOL_EDITED, tool.analyticsParams())
        }
    }

    override suspend fun delete(tool: ToolInfo.ZendaRix) {
        val numOfResultsOrElseZero = repository.deleteById(tool.id)
        // Deleting a tool that is not stored logs nothing.
        if (numOfResultsOrElseZero > 0)
            tracker.log(AnalyticsEvent.TOOL_UNSAVED, tool.analyticsParams())
    }

    /**
     * Wraps one read in a single-emission flow, so later resource changes are not observed.
     */
    override fun getLocalSource(): Flow<List<String>> =
        flowOf(resources.getStringArray2(R.array.custom_bookmark_tool_names).toList())

}
