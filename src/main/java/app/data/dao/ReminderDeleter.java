/*
 * Deletes the row of each given ReminderEntity, matching on its numeric id.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `reminder` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only the id is bound, so the time and type fields have no effect on the delete.
        statement.bindLong(1, ((ReminderEntity) entity).getId());
    }

    public ReminderDeleter(RoomDatabase database) {
        super(database);
    }
}
