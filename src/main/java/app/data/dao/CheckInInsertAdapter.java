/*
 * Supplies Room with the SQL and parameter binding that insert a CheckIn into the checkIns table.
 * Parameters are bound in the same order as the column list, and both timestamps are stored as
 * epoch seconds through Converters. INSERT OR IGNORE skips a row that breaks a table constraint
 * instead of replacing the stored one.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;

public final class CheckInInsertAdapter extends EntityInsertionAdapter {
    public final CheckInDaoImpl database;

    public CheckInInsertAdapter(CheckInDaoImpl checkInDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.database = checkInDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `checkIns` (`id`,`moodId`,`secondMoodId`,`uuid`,`createdAt`,`comment`,`photoUri`,`audioRecordUri`,`dailyDataId`,`lastSurveySyncAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Long epochSeconds;
        CheckIn checkIn = (CheckIn) obj;
        // An id of 0 reaches the table as NULL through nullif(?, 0) in the SQL; any other id is
        // stored as given.
        supportSQLiteStatement.bindLong(1, checkIn.getId());
        supportSQLiteStatement.bindString(2, checkIn.getMoodId());
        // A null secondMoodId is bound as SQL NULL.
        if (checkIn.getSecondMoodId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, checkIn.getSecondMoodId());
        }
        supportSQLiteStatement.bindString(4, checkIn.getUuid());
        CheckInDaoImpl checkInDaoImpl = this.database;
        checkInDaoImpl.getConverters().getClass();
        supportSQLiteStatement.bindLong(5, Converters.toEpochSeconds(checkIn.getCreatedAt()));
        supportSQLiteStatement.bindString(6, checkIn.getComment());
        supportSQLiteStatement.bindString(7, checkIn.getPhotoUri());
        supportSQLiteStatement.bindString(8, checkIn.getAudioRecordUri());
        supportSQLiteStatement.bindString(9, checkIn.getDailyDataId());
        // A null lastSurveySyncAt skips conversion and binds NULL; otherwise it is stored as epoch
        // seconds, like createdAt.
        if (checkIn.getLastSurveySyncAt() == null) {
            epochSeconds = null;
        } else {
            checkInDaoImpl.getConverters().getClass();
            epochSeconds = Converters.toEpochSeconds(checkIn.getLastSurveySyncAt());
        }
        if (epochSeconds == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, epochSeconds.longValue());
        }
    }
}
