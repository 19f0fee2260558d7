package app.data.dao;

import java.util.List;

import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

/**
 * Methods returning uc.i0_2 take no continuation; the rest take one as their last parameter.
 */
public interface CustomBookmarkToolDao extends GenericInsertDao<CustomBookmarkToolEntity> {
    uc.i0_2 observeByCategory(ToolTheme theme);

    Object findByKeyAndTheme(String key, ToolTheme theme, Ra.c_2 continuation);

    Object deleteById(String id, Ra.c_2 continuation);

    uc.i0_2 observeByIds(List ids);

    uc.i0_2 observeByNameAndType(String name, ToolTheme theme);

    uc.i0_2 observeByKeyAndTheme(String key, ToolTheme theme);

    uc.i0_2 observeAll();

    Object updateName(String name, ToolTheme theme, Ra.c_2 continuation);
}
