/*
 * Holds a reusable compiled statement that removes every row from moods, whatever its deleted
 * flag.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MoodDeleteAllStatement extends SharedSQLiteStatement {
    public MoodDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM moods";
    }
}
