/*
 * Reads at most one Mood from a prepared query and then releases that query, so each instance
 * serves a single call. Column positions are resolved by name, the tile JSON is parsed through the
 * DAO's Converters, and the result is null when the query finds no row.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class SingleMoodQuery implements Callable {
    public final MoodDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SingleMoodQuery(MoodDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        MoodDaoImpl dao = this.dao;
        RoomSQLiteQuery statement = this.statement;
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        Mood mood = null;
        try {
            // Lookup by name keeps the mapping correct whatever column order the SELECT uses; a
            // missing column throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int energyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "energy");
            int pleasantnessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pleasantness");
            int tileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tile");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            // Only the first row is mapped; any further rows are skipped.
            if (cursor.moveToFirst()) {
                String id = cursor.getString(idIndex);
                String name = cursor.getString(nameIndex);
                String description = cursor.getString(descriptionIndex);
                double energy = cursor.getDouble(energyIndex);
                double pleasantness = cursor.getDouble(pleasantnessIndex);
                String tileJson = cursor.isNull(tileIndex) ? null : cursor.getString(tileIndex);
                MoodCoordinates tile = tileJson == null ? null : MoodDaoImpl.getConverters(dao).parseMoodCoordinates(tileJson);
                // A NULL tile column throws IllegalStateException, and the finally block still
                // closes the cursor and releases the query.
                if (tile == null) {
                    throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                }
                boolean deleted = cursor.getInt(deletedIndex) != 0;
                mood = new Mood(id, name, description, energy, pleasantness, tile, deleted);
            }
        } finally {
            cursor.close();
            // Releasing here returns the query to Room's pool, so this callable must not be run a
            // second time.
            statement.release();
        }
        return mood;
    }
}
