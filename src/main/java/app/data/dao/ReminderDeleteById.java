/*
 * Shared statement that deletes the reminder whose id equals the single bound value; binding null
 * matches nothing.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReminderDeleteById extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM reminder WHERE id=?";
    }

    public ReminderDeleteById(RoomDatabase database) {
        super(database);
    }
}
