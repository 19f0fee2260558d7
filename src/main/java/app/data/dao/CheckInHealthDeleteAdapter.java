/*
 * Deletes one CheckInHealthData row matched by its checkInId; Room's handle binds the entity and
 * runs this statement.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public CheckInHealthDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `CheckInHealthData` WHERE `checkInId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The single placeholder takes the numeric checkInId, so rows are matched by that key
        // alone.
        statement.bindLong(1, ((CheckInHealthData) value).getCheckInId());
    }
}
