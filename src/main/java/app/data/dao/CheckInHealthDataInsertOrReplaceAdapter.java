package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDataInsertOrReplaceAdapter extends F5.j_2 {
  public CheckInHealthDataInsertOrReplaceAdapter(F5.p_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR REPLACE overwrites a row that clashes on a unique key, whereas the OR IGNORE adapter
    // keeps the old row.
    return "INSERT OR REPLACE INTO `CheckInHealthData` (`checkInId`,`sleepTime`,`exerciseTime`,`stepsData`) VALUES (?,?,?,?)";
  }

  @Override
  public final void d(J5.f_2 statement, Object o) {
    final CheckInHealthData entity = (CheckInHealthData) o;
    statement.Z(1, entity.getCheckInId());
    statement.Z(2, entity.getSleepTime());
    statement.Z(3, entity.getExerciseTime());
    statement.Z(4, entity.getStepsData());
  }
}
