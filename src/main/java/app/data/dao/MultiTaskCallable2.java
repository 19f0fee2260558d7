package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

/**
 * Kind picks the job: 0 deletes a list of check-ins, 1 reads moods, and any other value inserts
 * one wellbeing survey. The owner and argument must match the kind, or the casts throw.
 */
public final class MultiTaskCallable2 implements Callable {
    public final int kind;
    public final GenericInsertDao owner;
    public final Object argument;

    public MultiTaskCallable2(GenericInsertDao genericInsertDao, Object obj, int i) {
        this.kind = i;
        this.owner = genericInsertDao;
        this.argument = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.owner;
                F5.p_2 roomDatabase = checkInDaoImpl.database;
                roomDatabase.c();
                try {
                    // The argument must be an ArrayList. p() is reached only after the whole list
                    // is processed.
                    checkInDaoImpl.checkInDeletionAdapter.g((ArrayList) this.argument);
                    roomDatabase.p();
                    return La.F_2.a;
                } finally {
                    roomDatabase.k();
                }
            case 1:
                F5.r_2 statement = (F5.r_2) this.argument;
                MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.owner;
                F5.p_2 roomDatabase2 = moodDaoImpl.database;
                roomDatabase2.c();
                try {
                    // The cursor is opened after c() and closed before k() on the database, so the
                    // whole read sits between them.
                    Cursor query = H5.b_2.b(roomDatabase2, statement, false);
                    try {
                        int columnIndex = H5.a_2.b(query, "id");
                        int columnIndex2 = H5.a_2.b(query, "name");
                        int columnIndex3 = H5.a_2.b(query, "description");
                        int columnIndex4 = H5.a_2.b(query, "energy");
                        int columnIndex5 = H5.a_2.b(query, "pleasantness");
                        int columnIndex6 = H5.a_2.b(query, "tile");
                        int columnIndex7 = H5.a_2.b(query, "deleted");
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            // tile may be NULL in storage, but a row without parseable coordinates
                            // throws IllegalStateException instead of being skipped.
                            String tile = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                            MoodCoordinates parseMoodCoordinates = tile == null ? null : MoodDaoImpl.convertersOf(moodDaoImpl).parseMoodCoordinates(tile);
                            if (parseMoodCoordinates == null) {
                                throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                            }
                            arrayList.add(new Mood(query.getString(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getDouble(columnIndex4), query.getDouble(columnIndex5), parseMoodCoordinates, query.getInt(columnIndex7) != 0));
                        }
                        // p() runs only after every row is mapped, so a throw from any row leaves
                        // it uncalled.
                        roomDatabase2.p();
                        return arrayList;
                    } finally {
                        query.close();
                        // t() runs on the statement after the cursor closes on every path, so this
                        // instance serves a single call.
                        statement.t();
                    }
                } finally {
                    roomDatabase2.k();
                }
            default:
                WellbeingSurveyDaoImpl wellbeingSurveyDaoImpl = (WellbeingSurveyDaoImpl) this.owner;
                F5.p_2 roomDatabase3 = wellbeingSurveyDaoImpl.database;
                roomDatabase3.c();
                try {
                    // Returns the boxed id from h(). k() still runs if the insert throws.
                    Long insertAndReturnId = wellbeingSurveyDaoImpl.surveyInsertAdapter.h((WellbeingSurveyEntity) this.argument);
                    roomDatabase3.p();
                    return insertAndReturnId;
                } finally {
                    roomDatabase3.k();
                }
        }
    }
}
