package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

import F5.r_2;
import H5.a_2;
import H5.b_2;
import La.F_2;

// Shared task for several DAOs; kind selects the operation.
public final class DaoTask implements Callable {
    public final int kind;
    public final GenericInsertDao parent;
    public final Object argument;

    public DaoTask(GenericInsertDao parent, Object argument, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Each kind expects a matching parent: 0 a CheckInDaoImpl, 1 a MoodDaoImpl, any other
        // value a WellbeingSurveyDaoImpl. A mismatched pair fails with ClassCastException.
        switch (this.kind) {
            case 0:
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.parent;
                // k() runs in finally so it always follows c(); p() is reached only after the
                // update succeeds.
                checkInDaoImpl.__db.c();
                try {
                    checkInDaoImpl.checkInUpdateAdapter.e((CheckIn) this.argument);
                    checkInDaoImpl.__db.p();
                    return F_2.a;
                } finally {
                    checkInDaoImpl.__db.k();
                }
            case 1:
                MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.parent;
                // For kind 1 the argument is a prepared query, not an entity.
                Cursor cursorQuery = b_2.b(moodDaoImpl.__db, (r_2) this.argument, false);
                Mood mood = null;
                try {
                    int columnIndex = a_2.b(cursorQuery, "id");
                    int columnIndex2 = a_2.b(cursorQuery, "name");
                    int columnIndex3 = a_2.b(cursorQuery, "description");
                    int columnIndex4 = a_2.b(cursorQuery, "energy");
                    int columnIndex5 = a_2.b(cursorQuery, "pleasantness");
                    int columnIndex6 = a_2.b(cursorQuery, "tile");
                    int columnIndex7 = a_2.b(cursorQuery, "deleted");
                    // Only the first row is read; with no rows the task returns null.
                    if (cursorQuery.moveToFirst()) {
                        String id = cursorQuery.getString(columnIndex);
                        String name = cursorQuery.getString(columnIndex2);
                        String description = cursorQuery.getString(columnIndex3);
                        double energy = cursorQuery.getDouble(columnIndex4);
                        double pleasantness = cursorQuery.getDouble(columnIndex5);
                        String tile = cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6);
                        MoodCoordinates coordinates = tile != null ? MoodDaoImpl.getConverters(moodDaoImpl).parseMoodCoordinates(tile) : null;
                        // A null tile, or one parseMoodCoordinates turns into null, throws here,
                        // because a Mood is always built with coordinates.
                        if (coordinates == null) {
                            throw new IllegalStateException("Expected NON-NULL 'org.lanmenia.telviren.data.local.entity.MoodCoordinates', but it was NULL.");
                        }
                        mood = new Mood(id, name, description, energy, pleasantness, coordinates, cursorQuery.getInt(columnIndex7) != 0);
                    }
                } finally {
                    cursorQuery.close();
                }
                return mood;
            default:
                WellbeingSurveyDaoImpl wellbeingSurveyDaoImpl = (WellbeingSurveyDaoImpl) this.parent;
                wellbeingSurveyDaoImpl.__db.c();
                try {
                    wellbeingSurveyDaoImpl.surveyDeleteAdapter.e((WellbeingSurveyEntity) this.argument);
                    wellbeingSurveyDaoImpl.__db.p();
                    return F_2.a;
                } finally {
                    wellbeingSurveyDaoImpl.__db.k();
                }
        }
    }

    /**
     * For kind 1, call never releases the query statement, so t() is called here. Other kinds
     * defer to Object.finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 1:
                ((r_2) this.argument).t();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
