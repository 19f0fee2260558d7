/*
 * One Callable type serves three DAOs, and kind chooses which. Kind 0 inserts a list of tag
 * mappings through CheckInDaoImpl, and kind 1 reads moods through MoodDaoImpl. Any other value
 * inserts one wellbeing survey through WellbeingSurveyDaoImpl and returns its row id. owner and
 * argument must match the kind, because each branch casts them. Every branch wraps its work in its
 * own begin, successful and end transaction, so a thrown exception leaves nothing committed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class MultiTaskCallable2 implements Callable {
    /**
     * Only 0 and 1 are matched explicitly, and every other value falls through to the survey
     * insert.
     */
    public final int kind;
    public final GenericInsertDao owner;
    public final Object argument;

    public MultiTaskCallable2(GenericInsertDao genericInsertDao, Object argument, int kind) {
        this.kind = kind;
        this.owner = genericInsertDao;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if owner is not a CheckInDaoImpl or argument is not an
                // ArrayList.
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.owner;
                RoomDatabase roomDatabase = checkInDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    checkInDaoImpl.tagMapInsertionAdapter.insert((ArrayList) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    // Returns Unit because the adapter's insert yields no ids.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                RoomSQLiteQuery statement = (RoomSQLiteQuery) this.argument;
                MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.owner;
                RoomDatabase roomDatabase2 = moodDaoImpl.database;
                // The read runs inside a transaction, so all rows come from one consistent
                // snapshot.
                roomDatabase2.beginTransaction();
                try {
                    Cursor query = DBUtil.query(roomDatabase2, statement, false, null);
                    try {
                        // Columns are looked up by name, so the select may order them freely. A
                        // missing column throws before any row is read.
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "description");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "energy");
                        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "pleasantness");
                        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "tile");
                        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "deleted");
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // Mood needs non-null coordinates. A NULL tile, or one that
                            // parseMoodCoordinates maps to null, throws IllegalStateException,
                            // which rolls back the transaction and abandons the whole list.
                            String tile = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                            MoodCoordinates parseMoodCoordinates = tile == null ? null : MoodDaoImpl.getConverters(moodDaoImpl).parseMoodCoordinates(tile);
                            if (parseMoodCoordinates == null) {
                                throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                            }
                            // deleted is stored as an int: 0 becomes false, and any nonzero value
                            // such as 1 or 2 becomes true.
                            arrayList.add(new Mood(query.getString(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getDouble(columnIndex4), query.getDouble(columnIndex5), parseMoodCoordinates, query.getInt(columnIndex7) != 0));
                        }
                        // The transaction is marked successful only after every row has converted.
                        // The list is then returned once the finally blocks close the cursor and
                        // release the statement.
                        roomDatabase2.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        query.close();
                        // The query is released here, so a kind-1 instance serves only one call.
                        statement.release();
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
            default:
                WellbeingSurveyDaoImpl wellbeingSurveyDaoImpl = (WellbeingSurveyDaoImpl) this.owner;
                RoomDatabase roomDatabase3 = wellbeingSurveyDaoImpl.database;
                roomDatabase3.beginTransaction();
                try {
                    // The new row id comes back from the survey adapter as a Long.
                    Long insertAndReturnId = wellbeingSurveyDaoImpl.surveyInsertAdapter.insertAndReturnId((WellbeingSurveyEntity) this.argument);
                    roomDatabase3.setTransactionSuccessful();
                    return insertAndReturnId;
                } finally {
                    roomDatabase3.endTransaction();
                }
        }
    }
}
