package app.data.dao;

import android.os.CancellationSignal;

import java.util.List;

import app.data.converter.Converters;
import app.events.ExistsFlowCallable;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

/**
 * Every query here reads only custom_bookmark_tool, and each one keeps only rows with
 * is_favorite=1. deleteById, insert and update do not filter this way.
 */
public final class CustomBookmarkToolDaoImpl implements CustomBookmarkToolDao {
    public Converters converters;
    public final Database_Impl __db;
    public final CustomBookmarkToolUpsertAdapter __insertAdapterOfCustomBookmarkToolEntity;
    public final CustomBookmarkToolUpdateAdapter __updateAdapterOfCustomBookmarkToolEntity;
    public final CustomBookmarkToolDeleteQuery __deletionAdapterOfCustomBookmarkToolEntity;

    public CustomBookmarkToolDaoImpl(Database_Impl roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfCustomBookmarkToolEntity = new CustomBookmarkToolUpsertAdapter(this, roomDatabase);
        new CustomBookmarkToolInsertIgnoreAdapter(this, roomDatabase);
        new CustomBookmarkToolDeletionAdapter(this, roomDatabase);
        this.__updateAdapterOfCustomBookmarkToolEntity = new CustomBookmarkToolUpdateAdapter(this, roomDatabase);
        this.__deletionAdapterOfCustomBookmarkToolEntity = new CustomBookmarkToolDeleteQuery(roomDatabase);
    }

    @Override
    public final uc.i0_2 observeByType(ToolTheme toolTheme) {
        // Returns favorites of one theme, newest first. The theme is matched against the string
        // Converters.homeStateName returns, so stored rows must use the same form.
        F5.r_2 query = F5.r_2.l(1,
                "SELECT * FROM custom_bookmark_tool WHERE is_favorite=1 AND theme=? ORDER BY created_at DESC");
        getConverters().getClass();
        query.w(1, Converters.homeStateName(toolTheme));
        String[] tables = {"custom_bookmark_tool"};
        FavoriteToolsByThemeCallable callable = new FavoriteToolsByThemeCallable(this, query, 0);
        return F5.f_2.b(__db, false, tables, callable);
    }

    @Override
    public final Object getByToolIdAndType(String toolId, ToolTheme toolTheme, Ra.c_2 continuation) {
        F5.r_2 query = F5.r_2.l(2,
                "SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1");
        query.w(1, toolId);
        getConverters().getClass();
        query.w(2, Converters.homeStateName(toolTheme));
        // Each call gets its own CancellationSignal; no signal is shared between calls.
        CancellationSignal signal = new CancellationSignal();
        FavoriteToolCallable callable = new FavoriteToolCallable(this, query, 0);
        return F5.f_2.e(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object deleteById(String toolId, Ra.c_2 continuation) {
        DeleteBookmarkCallable callable = new DeleteBookmarkCallable(this, toolId);
        return F5.f_2.d(__db, callable, continuation);
    }

    @Override
    public final Object insert(Continuation continuation, Object obj) {
        // Any object that is not a CustomBookmarkToolEntity throws ClassCastException here, before
        // F5.f_2.d is reached.
        CustomBookmarkToolEntity customBookmarkToolEntity = (CustomBookmarkToolEntity) obj;
        InsertBookmarkCallable callable = new InsertBookmarkCallable(this, customBookmarkToolEntity);
        return F5.f_2.d(__db, callable, continuation);
    }

    @Override
    public final Object update(Object obj, Ra.c_2 continuation) {
        CustomBookmarkToolEntity customBookmarkToolEntity = (CustomBookmarkToolEntity) obj;
        UpdateBookmarkCallable callable = new UpdateBookmarkCallable(this, customBookmarkToolEntity);
        return F5.f_2.d(__db, callable, continuation);
    }

    @Override
    public final uc.i0_2 observeByIds(List list) {
        StringBuilder stringBuilder = E4.U_2.b("SELECT * FROM custom_bookmark_tool WHERE is_favorite=1 AND theme IN (");
        int size = list.size();
        Gd.r_2.e(size, stringBuilder);
        // The query is built for list.size() arguments, and the loop below fills positions 1
        // through list.size() in list order.
        F5.r_2 query = F5.r_2.l(size, stringBuilder.append(") ORDER BY created_at DESC").toString());
        int i = 1;
        // The raw List is cast without a check, so an element that is not a ToolTheme throws
        // ClassCastException when the loop reaches it.
        for (ToolTheme toolTheme : (List<ToolTheme>) list) {
            getConverters().getClass();
            query.w(i, Converters.homeStateName(toolTheme));
            i++;
        }
        String[] tables = {"custom_bookmark_tool"};
        FavoriteToolsByThemesCallable callable = new FavoriteToolsByThemesCallable(this, query, 0);
        return F5.f_2.b(__db, false, tables, callable);
    }

    @Override
    public final uc.i0_2 observeToolByIdAndTheme(String toolId, ToolTheme toolTheme) {
        F5.r_2 query = F5.r_2.l(2,
                "SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1");
        query.w(1, toolId);
        getConverters().getClass();
        query.w(2, Converters.homeStateName(toolTheme));
        String[] tables = {"custom_bookmark_tool"};
        FavoriteToolFlowCallable callable = new FavoriteToolFlowCallable(this, query, 0);
        return F5.f_2.b(__db, false, tables, callable);
    }

    @Override
    public final uc.i0_2 observeByToolAndTheme(String toolId, ToolTheme toolTheme) {
        // EXISTS always yields a single 0 or 1 value, whether or not a row matches. LIMIT 1 stops
        // the inner search at the first match.
        F5.r_2 query = F5.r_2.l(2,
                "SELECT EXISTS(SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1)");
        query.w(1, toolId);
        getConverters().getClass();
        query.w(2, Converters.homeStateName(toolTheme));
        String[] tables = {"custom_bookmark_tool"};
        ExistsFlowCallable callable = new ExistsFlowCallable(1, this, query);
        return F5.f_2.b(__db, false, tables, callable);
    }

    @Override
    public final uc.i0_2 observeAll() {
        // There is no theme filter, so favorites of every theme come back, newest first.
        F5.r_2 query = F5.r_2.l(0,
                "SELECT `custom_bookmark_tool`.`tool_id` AS `tool_id`, `custom_bookmark_tool`.`theme` AS `theme`, `custom_bookmark_tool`.`created_at` AS `created_at`, `custom_bookmark_tool`.`is_favorite` AS `is_favorite`, `custom_bookmark_tool`.`display_name` AS `display_name`, `custom_bookmark_tool`.`role` AS `role`, `custom_bookmark_tool`.`strengths` AS `strengths`, `custom_bookmark_tool`.`image` AS `image`, `custom_bookmark_tool`.`moment_captions` AS `moment_captions`, `custom_bookmark_tool`.`moment_caption_alignment` AS `moment_caption_alignment`, `custom_bookmark_tool`.`moment_media` AS `moment_media`, `custom_bookmark_tool`.`negative_statements` AS `negative_statements`, `custom_bookmark_tool`.`placeholder` AS `placeholder` FROM custom_bookmark_tool WHERE is_favorite=1 ORDER BY created_at DESC");
        String[] tables = {"custom_bookmark_tool"};
        FavoriteToolsCallable callable = new FavoriteToolsCallable(this, query, 0);
        return F5.f_2.b(__db, false, tables, callable);
    }

    // Lazily fetches the database's type converters.
    public final synchronized Converters getConverters() {
        // The method is synchronized, so callers arriving at the same time cannot each store a
        // separate Converters. After the first call, the cached object is returned.
        if (converters == null) {
            converters = (Converters) __db.j();
        }
        return converters;
    }

    @Override
    public final Object existsByToolAndTheme(String toolId, ToolTheme toolTheme, Ra.c_2 continuation) {
        // This is the same EXISTS query as observeByToolAndTheme. Here it runs through F5.f_2.e
        // with a continuation instead of returning a uc.i0_2.
        F5.r_2 query = F5.r_2.l(2,
                "SELECT EXISTS(SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1)");
        query.w(1, toolId);
        getConverters().getClass();
        query.w(2, Converters.homeStateName(toolTheme));
        CancellationSignal signal = new CancellationSignal();
        FavoriteToolExistsCallable callable = new FavoriteToolExistsCallable(this, query);
        return F5.f_2.e(__db, false, signal, callable, continuation);
    }
}
