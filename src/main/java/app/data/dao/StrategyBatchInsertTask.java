/*
 * Inserts a whole list of strategy entities through the DAO's insert adapter in one transaction
 * and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StrategyBatchInsertTask implements Callable {
    public final StrategyDaoImpl dao;
    public final ArrayList entities;

    public StrategyBatchInsertTask(StrategyDaoImpl dao, ArrayList entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object call() {
        StrategyDaoImpl dao = this.dao;
        RoomDatabase database = dao.__db;
        // One transaction around the whole list makes the batch all-or-nothing: an exception skips
        // setTransactionSuccessful, and endTransaction rolls every row back.
        database.beginTransaction();
        try {
            dao.insertAdapter.insert(entities);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
