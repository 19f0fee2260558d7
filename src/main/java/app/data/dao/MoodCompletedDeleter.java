/*
 * Deletes the mood_completed row for each given entity, matching on the entity's moodId string.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `mood_completed` WHERE `moodId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only moodId is bound; the completed flag plays no part in which row is removed.
        statement.bindString(1, ((MoodCompletedEntity) entity).getMoodId());
    }

    public MoodCompletedDeleter(RoomDatabase database) {
        super(database);
    }
}
