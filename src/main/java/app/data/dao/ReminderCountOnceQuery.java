/*
 * Runs a one-shot reminder count against the DAO's database. It returns the first column of the
 * first row as an Integer, or 0 when the cursor is empty.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;

public final class ReminderCountOnceQuery implements Callable {
    public final ReminderDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ReminderCountOnceQuery(ReminderDaoImpl reminderDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = reminderDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Database_Impl database_Impl = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor cursorB = DBUtil.query(database_Impl, roomSQLiteQuery, false, null);
        try {
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            cursorB.close();
            // The statement is released right after its single use, unlike ReminderCountQuery,
            // which releases in finalize.
            roomSQLiteQuery.release();
        }
    }
}
