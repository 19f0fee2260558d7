package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckInTagMap;

public final class CheckInTagMapInserter extends F5.j_2 {
    @Override
    public final String b() {
        // OR IGNORE turns a pair that breaks a constraint into a silent no-op, so repeating an
        // insert does not fail.
        return "INSERT OR IGNORE INTO `checkInTagMap` (`checkInIdMap`,`tagIdMap`) VALUES (?,?)";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        CheckInTagMap checkInTagMap = (CheckInTagMap) entity;
        statement.Z(1, checkInTagMap.getCheckInIdMap());
        statement.Z(2, checkInTagMap.getTagIdMap());
    }

    public CheckInTagMapInserter(F5.p_2 database) {
        super(database);
    }
}
