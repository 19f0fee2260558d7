/*
 * Implements ReflectTakeAwayDao on Room. Writes go through CoroutinesRoom.execute with
 * inTransaction set. Reads either run once with a CancellationSignal or become a Flow that
 * re-queries whenever reflect_take_away changes. Rows carry a check-in id and an action, with
 * action stored as a string and created_at as epoch seconds; both are converted by the lazily
 * fetched Converters instance that the adapters and query tasks reach through getConverters. Each
 * read acquires a pooled RoomSQLiteQuery, binds its arguments on the calling thread and hands it
 * to the task that runs it.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;
import app.data.converter.Converters;
import app.remote2.CheckInAction;
import kotlinx.coroutines.flow.Flow;
public final class ReflectTakeAwayDaoImpl implements ReflectTakeAwayDao {
    public final Database_Impl __db;
    /**
     * INSERT OR IGNORE adapter, used by insertAll so that entities conflicting with existing rows
     * are skipped rather than overwritten.
     */
    public final ReflectTakeAwayIgnoreInsertionAdapter __insertIgnore;
    /**
     * INSERT OR REPLACE adapter, where a conflicting existing row is replaced by the new entity.
     */
    public final ReflectTakeAwayInsertionAdapter __insertionAdapterOfReflectTakeAwayEntity;
    public final ReflectTakeAwayUpdateAdapter __updateAdapterOfReflectTakeAwayEntity;
    /**
     * Cached on first use by getConverters and null until then.
     */
    public Converters converters;
    public final DeleteReflectTakeAwayQuery reflectClearStatement;

    public ReflectTakeAwayDaoImpl(Database_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfReflectTakeAwayEntity = new ReflectTakeAwayInsertionAdapter(this, __db);
        this.__insertIgnore = new ReflectTakeAwayIgnoreInsertionAdapter(this, __db);
        new ReflectTakeAwayDeletionAdapter(this, __db);
        this.__updateAdapterOfReflectTakeAwayEntity = new ReflectTakeAwayUpdateAdapter(this, __db);
        this.reflectClearStatement = new DeleteReflectTakeAwayQuery(__db);
    }

    @Override
    public Object insert(Object entity, Continuation continuation) {
        // true asks CoroutinesRoom to run the task inside a transaction; the trailing 1 is the
        // kind passed to that task.
        return CoroutinesRoom.execute(this.__db, true, new DaoDispatchTask(this, (ReflectTakeAwayEntity) entity, 1), continuation);
    }

    @Override
    public Object insertIgnore(Object entity, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new BookmarkToolLoader(this, (ReflectTakeAwayEntity) entity, 1), continuation);
    }

    @Override
    public Object insertAll(Collection<? extends ReflectTakeAwayEntity> collection, Continuation<? super long[]> continuation) {
        // The collection must be an ArrayList, or this cast throws ClassCastException before any
        // work starts.
        ArrayList entities = (ArrayList) collection;
        Callable<long[]> task = new Callable<long[]>() {
            @Override
            public final long[] call() {
                RoomDatabase database = __db;
                database.beginTransaction();
                long[] ids;
                try {
                    // Returns one row id per entity in input order, and rows skipped by IGNORE
                    // come back as -1. For example, inserting two entities where the second
                    // conflicts with an existing row gives [newId, -1].
                    ids = __insertIgnore.insertAndReturnIdsArray(entities);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return ids;
            }
        };
        return CoroutinesRoom.execute(this.__db, true, task, continuation);
    }

    @Override
    public Object getByCheckInIdAndAction(long checkinId, CheckInAction action, Continuation continuation) {
        // action is bound through actionName, the same conversion the adapters use when writing,
        // so stored and queried strings match.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM reflect_take_away WHERE check_in_id = ? and `action` = ?", 2);
        statement.bindLong(1, checkinId);
        statement.bindString(2, getConverters().actionName(action));
        // false means no transaction, and the CancellationSignal lets coroutine cancellation stop
        // the query while it runs.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new SingleReflectTakeAwayQuery(this, statement), continuation);
    }

    /**
     * synchronized so that concurrent adapters and query tasks share one instance; the converter
     * is fetched from the database on the first call and reused afterwards.
     */
    public final synchronized Converters getConverters() {
        if (this.converters == null) {
            this.converters = this.__db.getTypeConverter(Converters.class);
        }
        return this.converters;
    }

    @Override
    public Object deleteAllByCheckInId(long id, Continuation continuation) {
        return CoroutinesRoom.execute(this.__db, true, new DeleteReflectTakeAwayCallable(this, id), continuation);
    }

    @Override
    public Object getAllByCheckInId(long checkinId, Continuation<? super List<ReflectTakeAwayEntity>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM reflect_take_away WHERE check_in_id = ?", 1);
        statement.bindLong(1, checkinId);
        // The task reads every matching row and releases the pooled statement in its finally
        // block, so this query object serves one execution only.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ReflectTakeAwayEntity>>() {
            @Override
            public List<ReflectTakeAwayEntity> call() {
                Cursor cursorQuery = DBUtil.query(__db, statement, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "action");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "check_in_id");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "text");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_bookmarked");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "prompts_hash");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "created_at");
                    // Presized to the row count; an empty result yields an empty list, never null.
                    ArrayList<ReflectTakeAwayEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // Each column is converted back from its stored form: action through
                        // parseAction, is_bookmarked from 0/1, and created_at from epoch seconds
                        // through epochToDateTime.
                        CheckInAction action = getConverters().parseAction(cursorQuery.getString(columnIndex));
                        long checkInId = cursorQuery.getLong(columnIndex2);
                        String text = cursorQuery.getString(columnIndex3);
                        boolean isBookmarked = cursorQuery.getInt(columnIndex4) != 0;
                        int promptsHash = cursorQuery.getInt(columnIndex5);
                        OffsetDateTime createdAt = getConverters().epochToDateTime(cursorQuery.getLong(columnIndex6));
                        arrayList.add(new ReflectTakeAwayEntity(action, checkInId, text, isBookmarked, promptsHash, createdAt));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow observeByCheckInId(long checkinId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM reflect_take_away WHERE check_in_id = ?", 1);
        statement.bindLong(1, checkinId);
        // The table list tells Room to re-run the task and emit a new result each time
        // reflect_take_away changes.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"reflect_take_away"}, new ReflectTakeAwayListQuery(this, statement));
    }
}
