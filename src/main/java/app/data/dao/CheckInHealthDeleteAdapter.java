package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInHealthData;

public final class CheckInHealthDeleteAdapter extends F5.j_2 {
    public CheckInHealthDeleteAdapter(F5.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `CheckInHealthData` WHERE `checkInId` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        // Only checkInId is bound; sleep, exercise and steps values play no part in matching.
        statement.Z(1, ((CheckInHealthData) value).getCheckInId());
    }
}
