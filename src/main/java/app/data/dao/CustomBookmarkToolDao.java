package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

/**
 * Methods returning uc.i0_2 take no continuation; the rest take one as their last parameter.
 */
public interface CustomBookmarkToolDao extends GenericInsertDao<CustomBookmarkToolEntity> {
    Flow observeByCategory(ToolTheme theme);

    Object findByKeyAndTheme(String key, ToolTheme theme, Continuation continuation);

    Object deleteById(String id, Continuation continuation);

    Flow observeByIds(List ids);

    Flow observeByNameAndType(String name, ToolTheme theme);

    Flow observeByKeyAndTheme(String key, ToolTheme theme);

    Flow observeAll();

    Object updateName(String name, ToolTheme theme, Continuation continuation);
}
