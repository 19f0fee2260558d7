/*
 * Updates the completed flag of the mood_completed row whose moodId matches the entity, storing
 * true as 1 and false as 0.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedUpdater extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `mood_completed` SET `moodId` = ?,`completed` = ? WHERE `moodId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.bindString(1, moodCompletedEntity.getMoodId());
        statement.bindLong(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
        // Parameter 3 repeats moodId as the WHERE key, so a row's key never changes, and a moodId
        // with no existing row updates nothing.
        statement.bindString(3, moodCompletedEntity.getMoodId());
    }

    public MoodCompletedUpdater(RoomDatabase database) {
        super(database);
    }
}
