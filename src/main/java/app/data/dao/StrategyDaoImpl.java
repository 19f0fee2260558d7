/*
 * Room DAO for the strategy table. Writes run as Callables through CoroutinesRoom.execute inside
 * transactions, and reads are Flows from CoroutinesRoom.createFlow that re-run their query when
 * the strategy table changes. The constructor builds the adapters once, and the task classes reach
 * them through this instance's fields. Type converters are fetched lazily from the database and
 * cached, and every adapter and callable that calls getConverters shares them.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyDaoImpl implements StrategyDao {
    /**
     * Null until the first getConverters call, and guarded by the DAO's own monitor.
     */
    public Converters converters;
    public final Database_Impl __db;
    public final CustomTagStrategyInsertionAdapter insertAdapter;
    public final StrategyUpdateAdapter updateAdapter;

    public StrategyDaoImpl(Database_Impl database) {
        this.__db = database;
        this.insertAdapter = new CustomTagStrategyInsertionAdapter(this, database, 1);
        new StrategyInsertionAdapter(this, database);
        new StrategyDeletionAdapter(database);
        this.updateAdapter = new StrategyUpdateAdapter(this, database);
    }

    // Lazily fetches the type converter registered on the database.
    public static Converters getConverters(StrategyDaoImpl dao) {
        Converters converters;
        // Locking on the DAO instance makes the null check and the assignment atomic, so
        // concurrent callers all receive the same cached instance.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.__db.getTypeConverter(Converters.class);
            }
            converters = dao.converters;
        }
        return converters;
    }

    @Override
    public final Object insert(Object entity, Continuation continuation) {
        throw null;
    }

    @Override
    public final Object insertIgnore(Object entity, Continuation continuation) {
        StrategyEntity strategyEntity = (StrategyEntity) entity;
        InsertEntityCallable callable = new InsertEntityCallable(this, strategyEntity, 1);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    @Override
    public final Flow observeAll() {
        // Guide columns come first, and strategy columns are aliased to bare names; the 0 means
        // the query has no arguments to bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `guide_id`, `guide_name`, `guide_base_path`, `bio`, `strategy`.`id` AS `id`, `strategy`.`title` AS `title`, `strategy`.`supply_notes` AS `supply_notes`, `strategy`.`base_path` AS `base_path`, `strategy`.`categories` AS `categories`, `strategy`.`chapters` AS `chapters`, `strategy`.`colors` AS `colors`, `strategy`.`description` AS `description`, `strategy`.`short_description` AS `short_description`, `strategy`.`seconds` AS `seconds`, `strategy`.`step_list` AS `step_list`, `strategy`.`steps` AS `steps`, `strategy`.`last_used` AS `last_used`, `strategy`.`saved` AS `saved` FROM strategy", 0);
        // createFlow re-runs the callable whenever Room reports a change to these tables.
        String[] tables = {"strategy"};
        StrategyListQueryCallable callable = new StrategyListQueryCallable(this, query);
        // false tells createFlow not to wrap each read in a transaction.
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Flow observeById(String id) {
        // LIMIT 1 yields at most one row; the 1 passed to acquire is the number of placeholders to
        // bind.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM strategy WHERE id = ? LIMIT 1", 1);
        query.bindString(1, id);
        String[] tables = {"strategy"};
        QueryResultCallable2 callable = new QueryResultCallable2(this, query, 1);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    @Override
    public final Object insertStrategies(ArrayList list, Continuation continuation) {
        // StrategyBatchInsertTask inserts the whole list in one transaction.
        StrategyBatchInsertTask task = new StrategyBatchInsertTask(this, list);
        return CoroutinesRoom.execute(__db, true, task, continuation);
    }

    @Override
    public final Object insertAll(java.util.Collection<? extends StrategyEntity> items, Continuation<? super long[]> continuation) {
        return CoroutinesRoom.execute(__db, true, new java.util.concurrent.Callable<long[]>() {
            @Override
            public long[] call() {
                __db.beginTransaction();
                try {
                    // Returns one row id per item, in iteration order; any exception rolls all of
                    // them back.
                    final long[] ids = insertAdapter.insertAndReturnIdsArray(items);
                    __db.setTransactionSuccessful();
                    return ids;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
