package app.data.dao;

import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderDeleter extends F5.j_2 {
    @Override
    public final String b() {
        return "DELETE FROM `reminder` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        statement.Z(1, ((ReminderEntity) entity).getId());
    }

    public ReminderDeleter(F5.p_2 database) {
        super(database);
    }
}
