package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

/**
 * Methods returning Flow take no continuation; the rest take one as their last parameter.
 */
public interface CustomBookmarkToolDao extends GenericInsertDao<CustomBookmarkToolEntity> {
    Flow<List<CustomBookmarkToolEntity>> observeByTheme(ToolTheme theme);

    Object isBookmarked(String toolId, ToolTheme theme, Continuation<? super Boolean> continuation);

    Object deleteById(String id, Continuation<? super Integer> continuation);

    Flow<List<CustomBookmarkToolEntity>> observeByThemes(List<ToolTheme> themes);

    Flow<CustomBookmarkToolEntity> observeTool(String toolId, ToolTheme theme);

    Flow<Boolean> observeIsBookmarked(String toolId, ToolTheme theme);

    Flow<List<CustomBookmarkToolEntity>> observeAll();

    /** The favourite tool with this id and theme, or null. */
    Object getTool(String toolId, ToolTheme theme, Continuation<? super CustomBookmarkToolEntity> continuation);

    Object update(Object entity, Continuation<? super Unit> continuation);
}
