/*
 * Deletes one reminder by id through the DAO's shared delete-by-id statement, inside its own
 * transaction, and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ReminderDeleteByIdTask implements Callable {
    public final ReminderDaoImpl dao;
    public final int reminderId;

    public ReminderDeleteByIdTask(ReminderDaoImpl reminderDaoImpl, int reminderId) {
        this.dao = reminderDaoImpl;
        this.reminderId = reminderId;
    }

    @Override
    public final Object call() {
        ReminderDaoImpl reminderDaoImpl = this.dao;
        SharedSQLiteStatement sharedSQLiteStatement = reminderDaoImpl.deleteByIdAdapter;
        RoomDatabase roomDatabase = reminderDaoImpl.database;
        SupportSQLiteStatement supportSQLiteStatement = sharedSQLiteStatement.acquire();
        // The id is bound to the first parameter before execution. The statement comes from a
        // shared holder, so binding and running must both finish before the release below.
        supportSQLiteStatement.bindLong(1, (long) this.reminderId);
        try {
            roomDatabase.beginTransaction();
            try {
                supportSQLiteStatement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            // The release sits in the outer finally, so the statement returns to its holder even
            // if the delete or the transaction throws.
            sharedSQLiteStatement.release(supportSQLiteStatement);
        }
    }
}
