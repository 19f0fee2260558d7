/*
 * Counts reminders for the flow built in ReminderDaoImpl.getCount, returning column 0 of the first
 * row as an Integer, or 0 for an empty cursor.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ReminderCountQuery implements Callable {
    public final ReminderDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ReminderCountQuery(ReminderDaoImpl reminderDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = reminderDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Cursor cursorB = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            cursorB.close();
        }
    }

    /**
     * call leaves the statement open because the flow may run it again after each table change; it
     * is released only when this object is collected.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
