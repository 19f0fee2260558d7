/*
 * Writes a whole CheckIn back over the row with the same id, converting both timestamps to epoch
 * seconds through Converters and binding a missing second mood or survey sync time as SQL NULL.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;

import app.data.converter.Converters;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;

public final class CheckInUpdater extends EntityDeletionOrUpdateAdapter {

    /**
     * Used only to call getConverters before each time conversion.
     */
    public final CheckInDaoImpl dao;

    public CheckInUpdater(CheckInDaoImpl checkInDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = checkInDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The id is bound both as the new value and as the WHERE key, so a row keeps its id; OR
        // REPLACE means a unique-constraint clash deletes the other row rather than aborting.
        return "UPDATE OR REPLACE `checkIns` SET `id` = ?,`moodId` = ?,`secondMoodId` = ?,`uuid` = ?,`createdAt` = ?,`comment` = ?,`photoUri` = ?,`audioRecordUri` = ?,`dailyDataId` = ?,`lastSurveySyncAt` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Long epochSeconds;
        CheckIn checkIn = (CheckIn) entity;
        statement.bindLong(1, checkIn.getId());
        statement.bindString(2, checkIn.getMoodId());
        // secondMoodId may be null and is then bound as NULL at parameter 3.
        if (checkIn.getSecondMoodId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, checkIn.getSecondMoodId());
        }
        statement.bindString(4, checkIn.getUuid());
        this.dao.getConverters();
        OffsetDateTime createdAt = checkIn.getCreatedAt();
        statement.bindLong(5, Converters.toEpochSeconds(createdAt));
        statement.bindString(6, checkIn.getComment());
        statement.bindString(7, checkIn.getPhotoUri());
        statement.bindString(8, checkIn.getAudioRecordUri());
        statement.bindString(9, checkIn.getDailyDataId());
        // A null lastSurveySyncAt skips conversion and binds NULL at parameter 10; otherwise its
        // epoch seconds are bound.
        if (checkIn.getLastSurveySyncAt() == null) {
            epochSeconds = null;
        } else {
            this.dao.getConverters();
            OffsetDateTime lastSurveySyncAt = checkIn.getLastSurveySyncAt();
            epochSeconds = Converters.toEpochSeconds(lastSurveySyncAt);
        }
        if (epochSeconds == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, epochSeconds.longValue());
        }
        // Parameter 11 is the WHERE id, the same value as parameter 1.
        statement.bindLong(11, checkIn.getId());
    }
}
