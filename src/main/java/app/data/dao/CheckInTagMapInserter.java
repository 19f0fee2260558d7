/*
 * Inserts check-in-to-tag links as pairs of ids, silently skipping any pair that violates a
 * constraint instead of failing.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckInTagMap;

public final class CheckInTagMapInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `checkInTagMap` (`checkInIdMap`,`tagIdMap`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        CheckInTagMap checkInTagMap = (CheckInTagMap) entity;
        // Parameter 1 takes the check-in id and parameter 2 the tag id, matching the column list
        // order.
        statement.bindLong(1, checkInTagMap.getCheckInIdMap());
        statement.bindLong(2, checkInTagMap.getTagIdMap());
    }

    public CheckInTagMapInserter(RoomDatabase database) {
        super(database);
    }
}
