package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDataInsertIgnoreAdapter extends F5.j_2 {
  public CheckInHealthDataInsertIgnoreAdapter(F5.p_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // OR IGNORE keeps the existing row on a conflict and drops this one. The binding matches the
    // replace adapter; only the conflict clause differs.
    return "INSERT OR IGNORE INTO `CheckInHealthData` (`checkInId`,`sleepTime`,`exerciseTime`,`stepsData`) VALUES (?,?,?,?)";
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
