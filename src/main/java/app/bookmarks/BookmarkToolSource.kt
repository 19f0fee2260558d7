package app.bookmarks

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow

/** The saved grateful-moment tools (ToolTheme.BEST_MOMENT) in the bookmark table. */
interface BookmarkToolSource {
    suspend fun findBestMomentTool(id: String): HomeTool.GratefulMomentTool?

    fun observeBestMomentTool(id: String): Flow<HomeTool.GratefulMomentTool?>

    suspend fun saveTool(tool: HomeTool.GratefulMomentTool)

    suspend fun unsaveTool(tool: HomeTool.GratefulMomentTool)

    /** A saved moment as it changes (null while it is not saved). */
    fun moment(id: String): Flow<HomeTool.GratefulMomentTool?> = observeBestMomentTool(id)

    suspend fun save(tool: HomeTool.GratefulMomentTool) = saveTool(tool)

    suspend fun insert(tool: HomeTool.GratefulMomentTool) = saveTool(tool)

    /** Deletes the saved moment with [id]; nothing when there is none. */
    suspend fun delete(id: String) {
        findBestMomentTool(id)?.let { unsaveTool(it) }
    }
}
