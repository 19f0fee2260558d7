/*
 * Reusable Room statement that deletes custom_tag rows whose name and type both match; callers
 * bind name at index 1 and type at index 2.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class CustomTagDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM custom_tag WHERE name=? AND type=?";
    }

    public CustomTagDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
