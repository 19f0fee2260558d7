/*
 * Runs the owning CheckInDaoImpl's shared clearCheckInsQuery inside a transaction, with rowId
 * bound to its only placeholder. It returns the number of rows deleted or updated as an Integer.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class DeleteCountCallable implements Callable {
    public final CheckInDaoImpl dao;
    public final long rowId;

    public DeleteCountCallable(CheckInDaoImpl checkInDaoImpl, long rowId) {
        this.dao = checkInDaoImpl;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        CheckInDaoImpl checkInDaoImpl = this.dao;
        SharedSQLiteStatement query = checkInDaoImpl.clearCheckInsQuery;
        RoomDatabase roomDatabase = checkInDaoImpl.database;
        // acquire hands out the shared compiled statement. The outer finally returns it through
        // release even if the transaction fails, so later calls can reuse it.
        SupportSQLiteStatement statement = query.acquire();
        statement.bindLong(1, this.rowId);
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete returns the affected-row count, for example 0 when no row
                // matches rowId.
                Integer count = Integer.valueOf(statement.executeUpdateDelete());
                roomDatabase.setTransactionSuccessful();
                return count;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            query.release(statement);
        }
    }
}
