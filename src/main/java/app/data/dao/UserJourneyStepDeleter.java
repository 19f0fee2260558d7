/*
 * Deletes the UserJourneyStep row for each given entity, keyed by the entity's numeric step value.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.UserJourneyStep;

public final class UserJourneyStepDeleter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `UserJourneyStep` WHERE `step` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The step is the only value bound, so it alone decides which row is deleted.
        statement.bindLong(1, ((UserJourneyStep) entity).getStep());
    }

    public UserJourneyStepDeleter(RoomDatabase database) {
        super(database);
    }
}
