package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CheckIn;

public final class CheckInDeleter extends F5.j_2 {
    @Override
    public final String b() {
        // Deletes only the row whose id matches the entity's id.
        return "DELETE FROM `checkIns` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        statement.Z(1, ((CheckIn) entity).getId());
    }

    public CheckInDeleter(F5.p_2 database) {
        super(database);
    }
}
