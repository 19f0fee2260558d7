package tools.repository;

import kotlin.Pair;
import kotlin.Unit;

import app.screens.toolbox.HomeTool;

import java.io.Serializable;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.models.ToolSuggestion;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspend functions. Their Object results may be the
 * suspension marker instead of a value.
 */
public interface ToolsRepository {
    Flow<List<HomeTool>> getAnalytics();

    MutableStateFlow<Boolean> getIsPremium();

    Flow<List<HomeTool>> getToolDao();

    Object bookmarkTool(HomeTool tool, Continuation<? super Unit> continuation);

    MutableStateFlow<List<Pair<HomeTool, Mood>>> getResources();

    Object getToolSuggestionsByMood(String moodName, Continuation<? super List<ToolSuggestion>> continuation);

    Object preLoadToolSuggestionsByCheckIn(CheckInAndDetails checkInAndDetails, Continuation<? super Unit> continuation);

    Flow<HomeTool> getToolNamed(String id, ToolTheme category);

    Flow<HomeTool> getToolEntity(String id);

    Flow<List<HomeTool>> getToolsFlow(ToolTheme category);

    Flow<List<HomeTool>> getToolsByCategory(ToolTheme category);

    Object removeBookmark(HomeTool tool, Continuation<? super Unit> continuation);

    HomeTool getDefaultTool(String id, ToolTheme category);

    Flow<Boolean> isBookmarked(HomeTool tool);

    /** Saves the tool, or unsaves it when it is saved already. */
    Object toggleBookmark(HomeTool tool, Continuation<? super Unit> continuation);

    /** Every saved tool, whatever its theme. */
    Flow<List<HomeTool>> getPreferences();
}
