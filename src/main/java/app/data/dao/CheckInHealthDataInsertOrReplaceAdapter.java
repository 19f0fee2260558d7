/*
 * Writes one CheckInHealthData entity into the CheckInHealthData table through Room, overwriting
 * any row it conflicts with. Its four numeric fields are bound as longs in column-list order.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDataInsertOrReplaceAdapter extends EntityInsertionAdapter {
  public CheckInHealthDataInsertOrReplaceAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR REPLACE deletes the conflicting row and writes this one in its place, so the newest
    // values win, unlike the insert-ignore adapter.
    return "INSERT OR REPLACE INTO `CheckInHealthData` (`checkInId`,`sleepTime`,`exerciseTime`,`stepsData`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    // Any object other than a CheckInHealthData throws ClassCastException here.
    final CheckInHealthData entity = (CheckInHealthData) o;
    // Positions 1–4 follow the column list in createQuery and must change with it.
    statement.bindLong(1, entity.getCheckInId());
    statement.bindLong(2, entity.getSleepTime());
    statement.bindLong(3, entity.getExerciseTime());
    statement.bindLong(4, entity.getStepsData());
  }
}
