/*
 * Shared statement that removes every row from the reminder table and takes no parameters.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReminderDeleteAll extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM reminder";
    }

    public ReminderDeleteAll(RoomDatabase database) {
        super(database);
    }
}
