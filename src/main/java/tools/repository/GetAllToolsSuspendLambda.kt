/*
 * Builds one list of all tools: BEST_SELF first, then the given favorites, then the other themes
 * in fixed order; distinct keeps only the first of equal entries, so a favorite already in
 * BEST_SELF keeps that earlier place.
 */
package tools.repository

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.screens.toolbox.HomeTool

internal suspend fun ToolsRepositoryImp.getAllTools(
    allFavorites: List<HomeTool>
): List<HomeTool> =
    (
        listOf(
            loadTools(ToolTheme.BEST_SELF),
            allFavorites,
            loadTools(ToolTheme.BREATHE),
            loadTools(ToolTheme.MOVE),
            loadTools(ToolTheme.LEARN),
            loadTools(ToolTheme.MINDFULNESS),
            loadTools(ToolTheme.RETHINK),
            loadTools(ToolTheme.CONNECTIONS),
            loadTools(ToolTheme.CREATIVITY)
        ).flatten()
    ).distinct()
