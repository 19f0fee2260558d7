package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Counts reminders for the observed getCount. The query stays alive across repeated calls.
 */
public final class ReminderCountQuery implements Callable {
    public final ReminderDaoImpl dao;
    public final F5.r_2 statement;

    public ReminderCountQuery(ReminderDaoImpl reminderDaoImpl, F5.r_2 roomSQLiteQuery) {
        this.dao = reminderDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor cursorB = H5.b_2.b(this.dao.database, this.statement, false);
        try {
            // An empty result reads as 0 instead of throwing.
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            cursorB.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.t();
    }
}
