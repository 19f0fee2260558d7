package tools.repository

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.screens.toolbox.HomeTool

internal suspend fun ToolsRepositoryImp.getAllTools(
    allFavorites: List<HomeTool>
): List<HomeTool> =
    (
        listOf(
            getToolsByCategory(ToolTheme.BEST_SELF),
            allFavorites,
            getToolsByCategory(ToolTheme.BREATHE),
            getToolsByCategory(ToolTheme.MOVE),
            getToolsByCategory(ToolTheme.LEARN),
            getToolsByCategory(ToolTheme.MINDFULNESS),
            getToolsByCategory(ToolTheme.RETHINK),
            getToolsByCategory(ToolTheme.CONNECTIONS),
            getToolsByCategory(ToolTheme.CREATIVITY)
        ).flatten()
    ).distinct()
