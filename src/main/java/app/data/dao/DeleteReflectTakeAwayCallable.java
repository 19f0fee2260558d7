/*
 * Deletes through the owning ReflectTakeAwayDaoImpl's shared reflectClearStatement, with the given
 * id bound at position 1, inside a transaction, and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteReflectTakeAwayCallable implements Callable {
    public final ReflectTakeAwayDaoImpl dao;
    public final long id;

    public DeleteReflectTakeAwayCallable(ReflectTakeAwayDaoImpl reflectTakeAwayDaoImpl, long id) {
        this.dao = reflectTakeAwayDaoImpl;
        this.id = id;
    }

    @Override
    public final Object call() {
        ReflectTakeAwayDaoImpl owner = this.dao;
        SharedSQLiteStatement statement = owner.reflectClearStatement;
        RoomDatabase db = owner.__db;
        SupportSQLiteStatement getTxt = statement.acquire();
        getTxt.bindLong(1, id);
        Unit result;
        try {
            db.beginTransaction();
            try {
                getTxt.executeUpdateDelete();
                // This is skipped if the update throws, so endTransaction then rolls the delete
                // back.
                db.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement even when the transaction fails, so
            // later callers can acquire it again.
            statement.release(getTxt);
        }
        return result;
    }
}
