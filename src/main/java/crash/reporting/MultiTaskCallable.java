/*
 * Runs one of two jobs chosen by an integer kind. Kind 0 passes a session id and Boolean.FALSE to
 * ActivityDefaults.handleSession and returns null. Any other kind runs a prepared query against
 * the check-in DAO's database and returns a single integer.
 */
package crash.reporting;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;

import app.data.dao.CheckInDaoImpl;
import dbutil.DBUtil;
import persistence.RoomSQLiteQuery;

public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskCallable(int dispatcher, Object range, Object pace) {
        this.kind = dispatcher;
        this.target = range;
        this.argument = pace;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                Boolean bool = Boolean.FALSE;
                ActivityDefaults.handleSession((ActivityDefaults) this.target, (String) this.argument, bool);
                return null;
            default:
                CheckInDaoImpl CheckInDao_Impl =
                        (CheckInDaoImpl) this.target;
                Database_Impl __db =
                        CheckInDao_Impl.db;
                Cursor _cursor =
                        DBUtil.query(
                                __db,
                (RoomSQLiteQuery) this.argument, false);
                try {
                    // The first column of the first row is returned as an int, or 0 when the query
                    // yields no rows; the cursor is closed and the query released either way.
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    ((RoomSQLiteQuery) this.argument).release();
                } }
    }
}
