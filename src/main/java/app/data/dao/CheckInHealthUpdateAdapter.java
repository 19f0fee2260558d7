package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthUpdateAdapter extends F5.j_2 {
    public CheckInHealthUpdateAdapter(F5.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR REPLACE `CheckInHealthData` SET `checkInId` = ?,`sleepTime` = ?,`exerciseTime` = ?,`stepsData` = ? WHERE `checkInId` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        CheckInHealthData checkInHealthData = (CheckInHealthData) value;
        statement.Z(1, checkInHealthData.getCheckInId());
        statement.Z(2, checkInHealthData.getSleepTime());
        statement.Z(3, checkInHealthData.getExerciseTime());
        statement.Z(4, checkInHealthData.getStepsData());
        // The fifth parameter repeats checkInId for the WHERE clause, so the matched row is the
        // one the entity already names.
        statement.Z(5, checkInHealthData.getCheckInId());
    }
}
