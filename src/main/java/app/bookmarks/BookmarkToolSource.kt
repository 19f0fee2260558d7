package app.bookmarks

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow

/** The saved grateful-moment tools (ToolTheme.BEST_MOMENT) in the bookmark table. */
interface BookmarkToolSource {
    suspend fun findBestMomentTool(id: String): HomeTool.GratefulMomentTool?

    fun observeBestMomentTool(id: String): Flow<HomeTool.GratefulMomentTool?>

    suspend fun saveTool(tool: HomeTool.GratefulMomentTool)

    suspend fun unsaveTool(tool: HomeTool.GratefulMomentTool)
}
