/*
 * Clears rows for one rowId through the owning CheckInDaoImpl's clearTagMapsQuery, inside a
 * transaction, and yields Unit to coroutine callers.
 */
package app.data.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Same flow as DeleteCountCallable, but runs clearTagMapsQuery and discards the affected-row count.
 */
public final class DeleteVoidCallable implements Callable {
    public final CheckInDaoImpl dao;
    public final long rowId;

    public DeleteVoidCallable(CheckInDaoImpl checkInDaoImpl, long rowId) {
        this.dao = checkInDaoImpl;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        CheckInDaoImpl checkInDaoImpl = this.dao;
        SharedSQLiteStatement query = checkInDaoImpl.clearTagMapsQuery;
        RoomDatabase roomDatabase = checkInDaoImpl.database;
        // The statement is shared, so it is bound right after acquire and released in the outer
        // finally whether or not the delete commits.
        SupportSQLiteStatement statement = query.acquire();
        statement.bindLong(1, this.rowId);
        try {
            roomDatabase.beginTransaction();
            try {
                // A failure here skips setTransactionSuccessful, so endTransaction rolls back any
                // partial change before the exception leaves call.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            query.release(statement);
        }
    }
}
