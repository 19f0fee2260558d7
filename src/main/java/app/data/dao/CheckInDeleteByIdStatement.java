/*
 * Shared statement that deletes check-ins by id; IS instead of = lets a bound null match rows
 * whose id is null.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CheckInDeleteByIdStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM checkIns WHERE id IS (?)";
    }

    public CheckInDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }
}
