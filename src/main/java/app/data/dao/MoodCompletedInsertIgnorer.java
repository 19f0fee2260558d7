/*
 * Inserts mood completion records, leaving an existing row untouched and silently skipping the new
 * one when it conflicts with a constraint.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedInsertIgnorer extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `mood_completed` (`moodId`,`completed`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.bindString(1, moodCompletedEntity.getMoodId());
        // The boolean completed flag is stored as 1 for true and 0 for false.
        statement.bindLong(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
    }

    public MoodCompletedInsertIgnorer(RoomDatabase database) {
        super(database);
    }
}
