/*
 * Deletes one moods row matched by the Mood's string id; handle binds the entity and runs this
 * statement.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.Mood;

public final class MoodDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MoodDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `moods` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Only the id is bound, so the other fields of the passed Mood have no effect.
        statement.bindString(1, ((Mood) value).getId());
    }
}
