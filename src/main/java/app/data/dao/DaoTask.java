/*
 * Runs one of three database operations as a Callable, chosen by kind: 0 updates a CheckIn, 1
 * reads a single Mood, and any other value updates a WellbeingSurveyEntity. parent is cast to the
 * DAO implementation that matches kind, and argument to the matching entity or query, so the three
 * constructor arguments must agree. The two update branches wrap the owning DAO's update adapter
 * in a transaction and yield Unit. The read branch yields a Mood or null.
 */
package app.data.dao;

import kotlin.Unit;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

// Shared task for several DAOs; kind selects the operation.
public final class DaoTask implements Callable {
    public final int kind;
    public final GenericInsertDao parent;
    /**
     * Holds the entity to update for kind 0 and the default kind, or the prepared RoomSQLiteQuery
     * for kind 1.
     */
    public final Object argument;

    public DaoTask(GenericInsertDao parent, Object argument, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.parent;
                // setTransactionSuccessful is reached only if handle returns normally; otherwise
                // endTransaction in the finally block rolls the update back.
                checkInDaoImpl.database.beginTransaction();
                try {
                    checkInDaoImpl.checkInUpdateAdapter.handle((CheckIn) this.argument);
                    checkInDaoImpl.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    checkInDaoImpl.database.endTransaction();
                }
            case 1:
                MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.parent;
                Cursor cursorQuery = DBUtil.query(moodDaoImpl.database, (RoomSQLiteQuery) this.argument, false, null);
                Mood mood = null;
                try {
                    // These lookups throw IllegalArgumentException if the result set lacks any of
                    // the named columns, before any row is read.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "energy");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "pleasantness");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tile");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "deleted");
                    // Only the first row is read; with no rows mood stays null and null is
                    // returned.
                    if (cursorQuery.moveToFirst()) {
                        String id = cursorQuery.getString(columnIndex);
                        String name = cursorQuery.getString(columnIndex2);
                        String description = cursorQuery.getString(columnIndex3);
                        double energy = cursorQuery.getDouble(columnIndex4);
                        double pleasantness = cursorQuery.getDouble(columnIndex5);
                        String tile = cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6);
                        // tile is parsed into MoodCoordinates. A NULL tile column, or a parse that
                        // returns null, ends in the IllegalStateException below, because Mood
                        // needs coordinates.
                        MoodCoordinates coordinates = tile != null ? MoodDaoImpl.getConverters(moodDaoImpl).parseMoodCoordinates(tile) : null;
                        if (coordinates == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                        }
                        // deleted is stored as an integer, and any non-zero value maps to true.
                        mood = new Mood(id, name, description, energy, pleasantness, coordinates, cursorQuery.getInt(columnIndex7) != 0);
                    }
                } finally {
                    // The cursor is closed here even when the IllegalStateException above is
                    // thrown.
                    cursorQuery.close();
                }
                return mood;
            default:
                WellbeingSurveyDaoImpl wellbeingSurveyDaoImpl = (WellbeingSurveyDaoImpl) this.parent;
                wellbeingSurveyDaoImpl.database.beginTransaction();
                try {
                    wellbeingSurveyDaoImpl.surveyUpdateAdapter.handle((WellbeingSurveyEntity) this.argument);
                    wellbeingSurveyDaoImpl.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    wellbeingSurveyDaoImpl.database.endTransaction();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            // For kind 1, call never releases the query, so it goes back to Room's pool only here,
            // when the task is garbage-collected. Other kinds just defer to Object.finalize.
            case 1:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
