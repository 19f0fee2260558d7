/*
 * Runs the DAO's update adapter on one CheckInHealthData inside a transaction and returns Unit,
 * the value a Kotlin suspend function without a result yields.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthInsertTask implements Callable {
    public final CheckInHealthDaoImpl dao;
    public final CheckInHealthData entity;

    public CheckInHealthInsertTask(CheckInHealthDaoImpl dao, CheckInHealthData entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        CheckInHealthDaoImpl dao = this.dao;
        RoomDatabase database = dao.__db;
        // setTransactionSuccessful is reached only if handle returns; otherwise endTransaction
        // rolls the change back.
        database.beginTransaction();
        try {
            dao.updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
