/*
 * Rewrites every stored column of a CheckInHealthData row, locating the row by its checkInId.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CheckInHealthUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes SQLite delete any other row that a uniqueness conflict would hit,
        // instead of failing the update.
        return "UPDATE OR REPLACE `CheckInHealthData` SET `checkInId` = ?,`sleepTime` = ?,`exerciseTime` = ?,`stepsData` = ? WHERE `checkInId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) value;
        statement.bindLong(1, checkInHealthData.getCheckInId());
        statement.bindLong(2, checkInHealthData.getSleepTime());
        statement.bindLong(3, checkInHealthData.getExerciseTime());
        statement.bindLong(4, checkInHealthData.getStepsData());
        // Placeholder 5 feeds the WHERE clause with the same checkInId bound to placeholder 1, so
        // the key is set to its current value.
        statement.bindLong(5, checkInHealthData.getCheckInId());
    }
}
