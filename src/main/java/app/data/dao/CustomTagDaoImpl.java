/*
 * Implements the custom tag DAO on Room by turning every public operation into a Callable, usually
 * over a pooled RoomSQLiteQuery, and handing it to CoroutinesRoom. Writes are flagged to run in a
 * transaction, and one-shot reads carry a CancellationSignal. The insert and update adapters, the
 * two shared statements and the lazily fetched Converters are owned here, and the helper callables
 * reach them through this instance. Tag types are stored as text and creation times as longs,
 * converted both ways by Converters. observeAllTags and getAllTags run the same name-ordered
 * select, once as a Flow and once as a single read.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;
import app.data.converter.Converters;

/**
 * Each read and write is handed to CoroutinesRoom together with the database, never run inline by the
 * caller.
 */
public final class CustomTagDaoImpl implements CustomTagDao {
    /**
     * Null until getConverters first runs, so read it through that method rather than directly.
     */
    public Converters converters;
    public final Database_Impl database;
    public final CustomTagInsertAdapter insertAdapter;
    /**
     * Used by insertAll, whose insertAndReturnIdsArray yields one row id per entity in list order.
     */
    public final CustomTagStrategyInsertionAdapter insertOrIgnoreAdapter;
    public final CustomTagUpdateAdapter updateAdapter;
    public final CustomTagDeleteStatement deleteTagQuery;
    public final UpdateCustomTagNameQuery updateTagNameQuery;

    /**
     * Every adapter and statement is built once here and reused for all calls, and each shares
     * database_Impl with this DAO.
     */
    public CustomTagDaoImpl(Database_Impl database_Impl) {
        this.database = database_Impl;
        this.insertAdapter = new CustomTagInsertAdapter(this, database_Impl);
        this.insertOrIgnoreAdapter = new CustomTagStrategyInsertionAdapter(this, database_Impl, 0);
        new CustomTagDeletionAdapter(database_Impl);
        this.updateAdapter = new CustomTagUpdateAdapter(this, database_Impl);
        this.deleteTagQuery = new CustomTagDeleteStatement(database_Impl);
        this.updateTagNameQuery = new UpdateCustomTagNameQuery(database_Impl);
    }

    // Lazily fetches the type converters registered on the database.
    public final synchronized Converters getConverters() {
        if (this.converters == null) {
            this.converters = this.database.getTypeConverter(Converters.class);
        }
        return this.converters;
    }

    @Override
    public final Object insert(Object obj, Continuation continuation) {
        // The cast throws ClassCastException for anything other than a CustomTagEntity, and the
        // same holds in insertIgnore.
        CustomTagEntity customTagEntity = (CustomTagEntity) obj;
        InsertEntityCallable callable = new InsertEntityCallable(this, customTagEntity, 0);
        // true asks Room to run the callable inside a transaction, and the suspended caller
        // resumes with whatever InsertEntityCallable returns.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insertIgnore(Object obj, Continuation continuation) {
        CustomTagEntity customTagEntity = (CustomTagEntity) obj;
        InsertCallable2 callable = new InsertCallable2(this, customTagEntity, 0);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insertAll(Collection<? extends CustomTagEntity> entities, Continuation<? super long[]> continuation) {
        // The collection is copied into an ArrayList before work is queued.
        final ArrayList list = new ArrayList(entities);
        Callable callable = new Callable<long[]>() {
            @Override
            public final long[] call() {
                CustomTagDaoImpl dao = CustomTagDaoImpl.this;
                RoomDatabase database = dao.database;
                // Begin, mark successful, then end in finally. If the adapter throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                // batch, so one bad entity leaves none of the list inserted.
                database.beginTransaction();
                long[] insertAndReturnIdsArray;
                try {
                    insertAndReturnIdsArray = dao.insertOrIgnoreAdapter.insertAndReturnIdsArray(list);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // One id per element in the same order, so three entities give a long[3].
                return insertAndReturnIdsArray;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getTagByNameAndType(String name, TagTypeEnum tagTypeEnum, Continuation continuation) {
        // The 2 is the number of bind arguments, and positions 1 and 2 below fill the two
        // placeholders in order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM custom_tag WHERE name=? AND type=?", 2);
        acquire.bindString(1, name);
        Converters converters = getConverters();
        // Calling getClass on the instance throws NullPointerException when no converter is
        // registered, even though tagTypeToString itself is static.
        converters.getClass();
        acquire.bindString(2, Converters.tagTypeToString(tagTypeEnum));
        // Cancelling the coroutine cancels this signal, which lets Room abort the running query.
        CancellationSignal signal = new CancellationSignal();
        CustomTagQueryCallable callable = new CustomTagQueryCallable(this, acquire);
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final Flow observeAllTags() {
        // There are no bindings, so the count is 0. The explicit column list fixes tagId, name,
        // type and createdAt at indexes 0 to 3, which QueryResultCallable2 reads by position.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `custom_tag`.`tagId` AS `tagId`, `custom_tag`.`name` AS `name`, `custom_tag`.`type` AS `type`, `custom_tag`.`createdAt` AS `createdAt` FROM custom_tag ORDER BY name ASC", 0);
        String[] tables = {"custom_tag"};
        QueryResultCallable2 callable = new QueryResultCallable2(this, acquire, 0);
        // createFlow re-runs the callable whenever custom_tag changes. QueryResultCallable2
        // therefore keeps this query alive across runs and frees it only in finalize.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override
    public final Object getAllTags(Continuation<? super List<CustomTagEntity>> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `custom_tag`.`tagId` AS `tagId`, `custom_tag`.`name` AS `name`, `custom_tag`.`type` AS `type`, `custom_tag`.`createdAt` AS `createdAt` FROM custom_tag ORDER BY name ASC", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                CustomTagDaoImpl dao = CustomTagDaoImpl.this;
                Cursor query = DBUtil.query(dao.database, acquire, false, null);
                try {
                    // Presized from the row count. An empty table gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long tagId = query.getLong(0);
                        String string = query.getString(1);
                        String string2 = query.getString(2);
                        dao.getConverters().getClass();
                        TagTypeEnum parseTagType = Converters.parseTagType(string2);
                        long createdAtSeconds = query.getLong(3);
                        dao.getConverters().getClass();
                        // createdAt is stored as a long and turned back into an OffsetDateTime by
                        // epochToDateTime.
                        OffsetDateTime createdAt = Converters.epochToDateTime(createdAtSeconds);
                        arrayList.add(new CustomTagEntity(tagId, string, parseTagType, createdAt));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // query even when a row fails to convert. This callable runs only once, unlike
                    // the Flow one.
                    query.close();
                    acquire.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final Object updateTagName(long tagId, TagTypeEnum tagTypeEnum, String name, Continuation continuation) {
        // The arguments are passed through unchanged, and the write runs in a transaction like
        // every other mutation here.
        UpdateTagNameCallable callable = new UpdateTagNameCallable(this, name, tagId, tagTypeEnum);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteTagByNameAndType(String name, TagTypeEnum tagTypeEnum, Continuation continuation) {
        DeleteTagCallable callable = new DeleteTagCallable(this, name, tagTypeEnum);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
