package tools.repository;

import La.F_2;

import app.screens.toolbox.HomeTool;

import java.io.Serializable;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

import uc.b0_2;
import uc.u0_2;

/**
 * Methods taking a Ra.c_2 or Pa.d_2 are suspend functions. Their Object results may be the
 * suspension marker instead of a value.
 */
public interface ToolsRepository {
    vc.l_2 getAnalytics();

    b0_2 getIsPremium();

    FavoriteQuaraViaToolsFlow getToolDao();

    Object bookmarkTool(HomeTool tool, Ra.c_2 continuation);

    u0_2 getResources();

    Serializable getToolSuggestionsByMood(String str, Ra.c_2 continuation);

    Object preLoadToolSuggestionsByCheckIn(CheckInAndDetails checkInAndDetails, Ra.c_2 continuation);

    ToolDetailFlow getToolNamed(String str, ToolTheme category);

    ToolDetailByIdFlow getToolEntity(String str);

    uc.g_2<List<HomeTool>> getToolsFlow(ToolTheme category);

    FavoriteToolsByThemeFlow getToolsByCategory(ToolTheme category);

    Object removeBookmark(HomeTool tool, Pa.d_2<? super F_2> continuation);

    HomeTool getDefaultTool(String str, ToolTheme category);

    uc.g_2<Boolean> isBookmarked(HomeTool tool);
}
