/*
 * Reads every row of a prepared mood query into a list of Mood objects, converting the tile column
 * from JSON through the DAO's Converters.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class MoodListQuery implements Callable {
    public final MoodDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public MoodListQuery(MoodDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        MoodDaoImpl dao = this.dao;
        // false means the cursor is not copied into memory first; the finally block closes it.
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        ArrayList<Mood> list;
        try {
            // The list is sized from getCount, so an empty result gives an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position, so the query must select id, name, description,
                // energy, pleasantness, tile and deleted in that order.
                String id = cursor.getString(0);
                String name = cursor.getString(1);
                String description = cursor.getString(2);
                double energy = cursor.getDouble(3);
                double pleasantness = cursor.getDouble(4);
                String tileJson = cursor.isNull(5) ? null : cursor.getString(5);
                MoodCoordinates tile = tileJson == null ? null : MoodDaoImpl.getConverters(dao).parseMoodCoordinates(tileJson);
                // A NULL tile, or one the converter maps to null, stops the whole read with
                // IllegalStateException.
                if (tile == null) {
                    throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                }
                // Any non-zero integer counts as deleted.
                boolean deleted = cursor.getInt(6) != 0;
                list.add(new Mood(id, name, description, energy, pleasantness, tile, deleted));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // The query is released only when this callable is collected.
    @Override
    public final void finalize() {
        statement.release();
    }
}
