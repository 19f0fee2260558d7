package app.data.dao;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;

/**
 * Binds one CheckIn to the ten placeholders of the INSERT in b().
 */
public final class CheckInInsertAdapter extends F5.j_2 {
    public final CheckInDaoImpl database;

    public CheckInInsertAdapter(CheckInDaoImpl checkInDaoImpl, Database_Impl database_Impl) {
        this.database = checkInDaoImpl;
        super(database_Impl);
    }

    @Override
    public final String b() {
        // nullif turns an id of 0 into NULL so SQLite assigns a new rowid. OR IGNORE skips a
        // conflicting row silently instead of failing the insert.
        return "INSERT OR IGNORE INTO `checkIns` (`id`,`moodId`,`secondMoodId`,`uuid`,`createdAt`,`comment`,`photoUri`,`audioRecordUri`,`dailyDataId`,`lastSurveySyncAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(J5.f_2 supportSQLiteStatement, Object obj) {
        Long epochSeconds;
        CheckIn checkIn = (CheckIn) obj;
        // Placeholders 1 to 10 follow the column order in b(); reordering either side breaks the
        // mapping.
        supportSQLiteStatement.Z(1, checkIn.getId());
        supportSQLiteStatement.w(2, checkIn.getMoodId());
        // A null secondMoodId is bound as SQL NULL.
        if (checkIn.getSecondMoodId() == null) {
            supportSQLiteStatement.C0(3);
        } else {
            supportSQLiteStatement.w(3, checkIn.getSecondMoodId());
        }
        supportSQLiteStatement.w(4, checkIn.getUuid());
        CheckInDaoImpl checkInDaoImpl = this.database;
        checkInDaoImpl.getConverters().getClass();
        // createdAt is stored as epoch seconds, the same unit epochToDateTime reads back.
        supportSQLiteStatement.Z(5, Converters.toEpochSeconds(checkIn.getCreatedAt()));
        supportSQLiteStatement.w(6, checkIn.getComment());
        supportSQLiteStatement.w(7, checkIn.getPhotoUri());
        supportSQLiteStatement.w(8, checkIn.getAudioRecordUri());
        supportSQLiteStatement.w(9, checkIn.getDailyDataId());
        // A null lastSurveySyncAt is bound as SQL NULL rather than 0, so it reads back as null and
        // not the epoch.
        if (checkIn.getLastSurveySyncAt() == null) {
            epochSeconds = null;
        } else {
            checkInDaoImpl.getConverters().getClass();
            epochSeconds = Converters.toEpochSeconds(checkIn.getLastSurveySyncAt());
        }
        if (epochSeconds == null) {
            supportSQLiteStatement.C0(10);
        } else {
            supportSQLiteStatement.Z(10, epochSeconds.longValue());
        }
    }
}
