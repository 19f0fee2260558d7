package app.presets

import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

/**
 * The tools shipped with the app: the rethink tools with their steps, and the strategy ids each
 * strategy theme shows (R.raw.tools).
 */
interface ToolCategorySource {
    fun getCategories(): List<HomeTool.RethinkTool>

    suspend fun getStrategyIds(theme: ToolTheme): List<String>
}
