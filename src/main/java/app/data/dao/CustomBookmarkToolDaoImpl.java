/*
 * Implements the bookmark-tool DAO on Room. Each read binds its arguments into a RoomSQLiteQuery
 * and hands a callable to one of two places: CoroutinesRoom.createFlow, which runs it again
 * whenever custom_bookmark_tool changes, or CoroutinesRoom.execute, which gives a one-shot suspend
 * result. Writes also go through CoroutinesRoom.execute, with the transaction flag set, and are
 * carried out by small callables that receive this DAO. Every ToolTheme is bound as the string
 * Converters.homeStateName returns. Every read filters on is_favorite=1, so rows with any other
 * flag are never returned here.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import kotlinx.coroutines.flow.Flow;

import android.os.CancellationSignal;

import java.util.List;

import app.data.converter.Converters;
import kotlin.coroutines.Continuation;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity;
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class CustomBookmarkToolDaoImpl implements CustomBookmarkToolDao {
    /**
     * Cached converter instance: null until getConverters first runs, then reused for the life of
     * this DAO.
     */
    public Converters converters;
    /**
     * The database every query and transaction here runs against; it is also passed to each
     * adapter built in the constructor.
     */
    public final Database_Impl __db;
    /**
     * Batch writer used by insertAll; its insertAndReturnIdsArray gives back one row id per
     * entity.
     */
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
    public final Flow observeByTheme(ToolTheme toolTheme) {
        // is_favorite=1 keeps only bookmarked rows and created_at DESC puts the newest first; the
        // 1 is the number of ? placeholders to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_bookmark_tool WHERE is_favorite=1 AND theme=? ORDER BY created_at DESC", 1);
        // getClass only forces a NullPointerException when no Converters instance is registered;
        // homeStateName is static and does not read the instance.
        getConverters().getClass();
        // The theme column is compared with the string homeStateName returns for the enum, bound
        // at the single placeholder.
        query.bindString(1, Converters.homeStateName(toolTheme));
        // Naming the table lets the Flow run the query again whenever Room sees a write to
        // custom_bookmark_tool.
        String[] tables = {"custom_bookmark_tool"};
        RowsCallable callable = new RowsCallable(this, query, 0);
        // false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object getTool(String toolId, ToolTheme toolTheme, Continuation continuation) {
        // LIMIT 1 means at most one matching row reaches the loader, even if several rows share
        // the tool id and theme.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1", 2);
        query.bindString(1, toolId);
        getConverters().getClass();
        query.bindString(2, Converters.homeStateName(toolTheme));
        // The signal lets Room cancel the running SQLite query if the calling coroutine is
        // cancelled.
        CancellationSignal signal = new CancellationSignal();
        BookmarkToolLoader callable = new BookmarkToolLoader(this, query, 0);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object deleteById(String toolId, Continuation continuation) {
        DeleteByStringKeyTask callable = new DeleteByStringKeyTask(this, toolId);
        // true runs the delete as a write inside a transaction; DeleteByStringKeyTask receives
        // this DAO and the id.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object insert(Object obj, Continuation continuation) {
        // Any object that is not a CustomBookmarkToolEntity throws ClassCastException here, before
        // CoroutinesRoom.execute is reached.
        CustomBookmarkToolEntity customBookmarkToolEntity = (CustomBookmarkToolEntity) obj;
        CustomBookmarkToolInsertCallable callable = new CustomBookmarkToolInsertCallable(this, customBookmarkToolEntity);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Object update(Object obj, Continuation continuation) {
        // As in insert, an argument that is not an entity throws ClassCastException before any
        // database work starts.
        CustomBookmarkToolEntity customBookmarkToolEntity = (CustomBookmarkToolEntity) obj;
        CustomBookmarkToolUpdateCallable callable = new CustomBookmarkToolUpdateCallable(this, customBookmarkToolEntity);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Flow observeByThemes(List list) {
        StringBuilder stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM custom_bookmark_tool WHERE is_favorite=1 AND theme IN (");
        int size = list.size();
        // For three themes the SQL becomes theme IN (?,?,?) ORDER BY created_at DESC, and the
        // query is acquired with 3 arguments.
        StringUtil.appendPlaceholders(stringBuilder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(stringBuilder.append(") ORDER BY created_at DESC").toString(), size);
        // Bind positions start at 1, so the first theme goes to position 1 and the last to
        // position size; an empty list binds nothing.
        int i = 1;
        // The unchecked cast means a list element that is not a ToolTheme throws
        // ClassCastException while binding.
        for (ToolTheme toolTheme : (List<ToolTheme>) list) {
            getConverters().getClass();
            query.bindString(i, Converters.homeStateName(toolTheme));
            i++;
        }
        String[] tables = {"custom_bookmark_tool"};
        SingleQueryCallable callable = new SingleQueryCallable(this, query, 0);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow observeTool(String toolId, ToolTheme toolTheme) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1", 2);
        query.bindString(1, toolId);
        getConverters().getClass();
        query.bindString(2, Converters.homeStateName(toolTheme));
        String[] tables = {"custom_bookmark_tool"};
        // RowsCallable returns a List here; with LIMIT 1 it holds zero or one entity.
        final RowsCallable rows = new RowsCallable(this, query, 0);
        Callable<CustomBookmarkToolEntity> callable = new Callable<CustomBookmarkToolEntity>() {
            @Override
            public CustomBookmarkToolEntity call() throws Exception {
                final List<CustomBookmarkToolEntity> found = (List<CustomBookmarkToolEntity>) rows.call();
                // An empty result emits null rather than throwing, so a missing or non-favorite
                // bookmark shows up in the Flow as null.
                return found.isEmpty() ? null : found.get(0);
            }
        };
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow observeIsBookmarked(String toolId, ToolTheme toolTheme) {
        // EXISTS yields a single column holding 0 or 1, which is read as a boolean below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1)", 2);
        query.bindString(1, toolId);
        getConverters().getClass();
        query.bindString(2, Converters.homeStateName(toolTheme));
        String[] tables = {"custom_bookmark_tool"};
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // moveToFirst guards against an empty cursor, which then counts as false; any
                    // non-zero value counts as bookmarked.
                    return cursor.moveToFirst() && cursor.getInt(0) != 0;
                } finally {
                    // Only the cursor is closed after each run; the query stays alive because the
                    // Flow calls call() again after every change to the table.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when this callable is garbage-collected.
                query.release();
            }
        };
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow observeAll() {
        // Each column is aliased to its own name; the query takes no arguments, hence the 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `custom_bookmark_tool`.`tool_id` AS `tool_id`, `custom_bookmark_tool`.`theme` AS `theme`, `custom_bookmark_tool`.`created_at` AS `created_at`, `custom_bookmark_tool`.`is_favorite` AS `is_favorite`, `custom_bookmark_tool`.`display_name` AS `display_name`, `custom_bookmark_tool`.`role` AS `role`, `custom_bookmark_tool`.`strengths` AS `strengths`, `custom_bookmark_tool`.`image` AS `image`, `custom_bookmark_tool`.`moment_captions` AS `moment_captions`, `custom_bookmark_tool`.`moment_caption_alignment` AS `moment_caption_alignment`, `custom_bookmark_tool`.`moment_media` AS `moment_media`, `custom_bookmark_tool`.`negative_statements` AS `negative_statements`, `custom_bookmark_tool`.`placeholder` AS `placeholder` FROM custom_bookmark_tool WHERE is_favorite=1 ORDER BY created_at DESC", 0);
        String[] tables = {"custom_bookmark_tool"};
        ListQueryCallable callable = new ListQueryCallable(this, query, 0);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    // Lazily fetches the database's type converters.
    public final synchronized Converters getConverters() {
        // Because the method is synchronized, concurrent first callers fetch the converter once
        // and all get the same instance.
        if (converters == null) {
            converters = __db.getTypeConverter(Converters.class);
        }
        return converters;
    }

    @Override
    public final Object isBookmarked(String toolId, ToolTheme toolTheme, Continuation continuation) {
        // This is the same EXISTS query as observeByToolAndTheme. Here it runs through CoroutinesRoom.execute
        // with a continuation instead of returning a Flow.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM custom_bookmark_tool \n        WHERE tool_id=? AND theme=? AND is_favorite=1 LIMIT 1)", 2);
        query.bindString(1, toolId);
        getConverters().getClass();
        query.bindString(2, Converters.homeStateName(toolTheme));
        CancellationSignal signal = new CancellationSignal();
        ExistsQuery callable = new ExistsQuery(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    @Override
    public final Object insertIgnore(Object entity, Continuation continuation) {
        return update(entity, continuation);
    }

  @Override
  public final Object insertAll(final java.util.Collection<? extends CustomBookmarkToolEntity> items,
      final Continuation<? super long[]> $completion) {
    // true marks this as a write for CoroutinesRoom; the explicit begin and end calls below still
    // bracket the whole batch.
    return CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<long[]>() {
      @Override
      public long[] call() {
        // One transaction covers the batch: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
          // The array has one id per item in iteration order, so a two-item collection yields a
          // two-element array.
          final long[] _result = __insertAdapterOfCustomBookmarkToolEntity.insertAndReturnIdsArray(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
