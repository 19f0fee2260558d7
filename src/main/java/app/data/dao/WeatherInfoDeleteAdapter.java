/*
 * Deletes one weatherInfo row matched by the entity's numeric id; handle binds the entity and runs
 * this statement.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class WeatherInfoDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public WeatherInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `weatherInfo` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Only the id is bound, so the other WeatherInfo fields are ignored.
        statement.bindLong(1, ((WeatherInfo) value).getId());
    }
}
