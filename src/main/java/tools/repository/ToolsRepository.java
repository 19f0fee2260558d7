package tools.repository;

import kotlin.Unit;

import app.screens.toolbox.HomeTool;

import java.io.Serializable;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Ra.c_2 or Pa.d_2 are suspend functions. Their Object results may be the
 * suspension marker instead of a value.
 */
public interface ToolsRepository {
    Flow getAnalytics();

    MutableStateFlow getIsPremium();

    FavoriteQuaraViaToolsFlow getToolDao();

    Object bookmarkTool(HomeTool tool, Continuation continuation);

    MutableStateFlow getResources();

    Serializable getToolSuggestionsByMood(String str, Continuation continuation);

    Object preLoadToolSuggestionsByCheckIn(CheckInAndDetails checkInAndDetails, Continuation continuation);

    ToolDetailFlow getToolNamed(String str, ToolTheme category);

    ToolDetailByIdFlow getToolEntity(String str);

    Flow<List<HomeTool>> getToolsFlow(ToolTheme category);

    FavoriteToolsByThemeFlow getToolsByCategory(ToolTheme category);

    Object removeBookmark(HomeTool tool, Continuation<? super Unit> continuation);

    HomeTool getDefaultTool(String str, ToolTheme category);

    Flow<Boolean> isBookmarked(HomeTool tool);
}
