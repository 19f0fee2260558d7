/*
 * Inserts mood completion records; on a constraint conflict it deletes the clashing row and
 * inserts this one, so an existing moodId ends up with the new flag.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.MoodCompletedEntity;

public final class MoodCompletedReplacer extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `mood_completed` (`moodId`,`completed`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        MoodCompletedEntity moodCompletedEntity = (MoodCompletedEntity) entity;
        statement.bindString(1, moodCompletedEntity.getMoodId());
        // true becomes 1L and false 0L, since SQLite has no boolean column type.
        statement.bindLong(2, moodCompletedEntity.getCompleted() ? 1L : 0L);
    }

    public MoodCompletedReplacer(RoomDatabase database) {
        super(database);
    }
}
