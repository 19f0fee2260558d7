/*
 * Deletes one check-in row for each entity passed in, matching on that entity's numeric id.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckIn;

public final class CheckInDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `checkIns` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast means an entity that is not a CheckIn fails with ClassCastException before
        // anything is bound.
        statement.bindLong(1, ((CheckIn) entity).getId());
    }

    public CheckInDeleter(RoomDatabase database) {
        super(database);
    }
}
