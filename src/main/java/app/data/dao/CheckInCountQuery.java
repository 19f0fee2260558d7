/*
 * Runs a count query once against the check-in DAO's database and returns column 0 of the first
 * row as an Integer. An empty cursor gives 0 rather than an exception.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;

public final class CheckInCountQuery implements Callable {
    public final CheckInDaoImpl database;
    public final RoomSQLiteQuery statement;

    public CheckInCountQuery(CheckInDaoImpl checkInDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = checkInDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Database_Impl database_Impl = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor cursorB = DBUtil.query(database_Impl, roomSQLiteQuery, false, null);
        try {
            return Integer.valueOf(cursorB.moveToFirst() ? cursorB.getInt(0) : 0);
        } finally {
            // Both the cursor and the statement are released after this single run, so each
            // instance serves exactly one call.
            cursorB.close();
            roomSQLiteQuery.release();
        }
    }
}
