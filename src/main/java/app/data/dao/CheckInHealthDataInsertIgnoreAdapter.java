/*
 * Writes one CheckInHealthData entity into the CheckInHealthData table through Room, skipping it
 * when the insert would break a constraint. Its four numeric fields are bound as longs in the same
 * order as the column list.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDataInsertIgnoreAdapter extends EntityInsertionAdapter {
  public CheckInHealthDataInsertIgnoreAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR IGNORE leaves any conflicting row untouched and raises no error, so the new values are
    // silently dropped.
    return "INSERT OR IGNORE INTO `CheckInHealthData` (`checkInId`,`sleepTime`,`exerciseTime`,`stepsData`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    // Any object other than a CheckInHealthData throws ClassCastException here.
    final CheckInHealthData entity = (CheckInHealthData) o;
    // Positions 1–4 must match the column order in createQuery: checkInId, sleepTime,
    // exerciseTime, stepsData.
    statement.bindLong(1, entity.getCheckInId());
    statement.bindLong(2, entity.getSleepTime());
    statement.bindLong(3, entity.getExerciseTime());
    statement.bindLong(4, entity.getStepsData());
  }
}
