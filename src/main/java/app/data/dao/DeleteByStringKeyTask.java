/*
 * Deletes custom bookmark tool rows matched by a string id, using the DAO's shared statement, and
 * returns the deleted-row count as an Integer.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteByStringKeyTask implements Callable {
    public final CustomBookmarkToolDaoImpl dao;
    public final String id;

    public DeleteByStringKeyTask(CustomBookmarkToolDaoImpl dao, String id) {
        this.dao = dao;
        this.id = id;
    }

    @Override
    public final Object call() {
        CustomBookmarkToolDaoImpl dao = this.dao;
        SharedSQLiteStatement sharedStatement = dao.__deletionAdapterOfCustomBookmarkToolEntity;
        RoomDatabase database = dao.__db;
        // acquire hands out the reusable compiled statement; the release in the outer finally
        // returns it even if the transaction code throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindString(1, this.id);
        Integer count;
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete reports how many rows were removed, which is 0 when no row
                // has this id.
                count = statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return count;
    }
}
