/*
 * Binds check-ins or moods to Room insert statements, chosen by classId: 0 builds an
 * insert-or-replace into checkIns from a CheckIn, and any other value builds an insert-or-ignore
 * into moods from a Mood. createQuery and bind must take the same branch. The value and the dao
 * passed in must match that branch, because both are cast without checks.
 */
package app.data.dao;

import com.squareup.moshi.Moshi;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.MoodCoordinates;

public final class CheckInMoodInsertAdapter extends EntityInsertionAdapter {
  /**
   * Picks the table: 0 for checkIns, anything else for moods.
   */
  public final int classId;
  public final GenericInsertDao dao;

  public CheckInMoodInsertAdapter(GenericInsertDao genericInsertDao, Database_Impl database_Impl, int i) {
    super(database_Impl);
    this.classId = i;
    this.dao = genericInsertDao;
  }

  @Override
  public final String createQuery() {
    switch (this.classId) {
      case 0:
        // nullif turns a bound id of 0 into NULL, so a CheckIn with id 0 is inserted with a NULL
        // id instead of 0; OR REPLACE overwrites any row that clashes on a key.
        return "INSERT OR REPLACE INTO `checkIns` (`id`,`moodId`,`secondMoodId`,`uuid`,`createdAt`,`comment`,`photoUri`,`audioRecordUri`,`dailyDataId`,`lastSurveySyncAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      default:
        // OR IGNORE leaves an existing mood untouched when its id is already present.
        return "INSERT OR IGNORE INTO `moods` (`id`,`name`,`description`,`energy`,`pleasantness`,`tile`,`deleted`) VALUES (?,?,?,?,?,?,?)";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    switch (this.classId) {
      case 0:
        CheckIn entity = (CheckIn) value;
        // Indexes 1 to 10 follow the column order of the checkIns insert.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getMoodId());
        if (entity.getSecondMoodId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecondMoodId());
        }
        statement.bindString(4, entity.getUuid());
        CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.dao;
        OffsetDateTime createdAt = entity.getCreatedAt();
        // Timestamps are stored as the long from Converters.toEpochSeconds, which the read path
        // turns back with Converters.epochToDateTime.
        statement.bindLong(5, Converters.toEpochSeconds(createdAt));
        statement.bindString(6, entity.getComment());
        statement.bindString(7, entity.getPhotoUri());
        statement.bindString(8, entity.getAudioRecordUri());
        statement.bindString(9, entity.getDailyDataId());
        // A missing last sync time is bound as SQL NULL instead of a number.
        Long converterDateToTimestampDateTime2 = entity.getLastSurveySyncAt() == null ? null : (Long) Converters.toEpochSeconds(entity.getLastSurveySyncAt());
        if (converterDateToTimestampDateTime2 == null) {
          statement.bindNull(10);
          return;
        } else {
          statement.bindLong(10, converterDateToTimestampDateTime2);
          return;
        }
      default:
        Mood entity2 = (Mood) value;
        statement.bindString(1, entity2.getId());
        statement.bindString(2, entity2.getName());
        statement.bindString(3, entity2.getDescription());
        statement.bindDouble(4, entity2.getEnergy());
        statement.bindDouble(5, entity2.getPleasantness());
        MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.dao;
        Converters converters = MoodDaoImpl.getConverters(moodDaoImpl);
        MoodCoordinates tile = entity2.getTile();
        Moshi moshi = converters.getMoshi();
        // The tile is stored as JSON text, written by the Moshi adapter for MoodCoordinates taken
        // from the MoodDaoImpl's converters.
        statement.bindString(6, moshi.adapter(MoodCoordinates.class).toJson(tile));
        // The boolean deleted flag is stored as 1 or 0.
        statement.bindLong(7, entity2.getDeleted() ? 1L : 0L);
        return;
    }
  }
}
