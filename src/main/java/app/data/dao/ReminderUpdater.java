package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderUpdater extends F5.j_2 {
    public final ReminderDaoImpl dao;

    @Override
    public final String b() {
        // The id is bound twice: position 1 sets it and position 4 picks the row, so the row keeps
        // its id. OR REPLACE removes rows the new values would clash with instead of failing.
        return "UPDATE OR REPLACE `reminder` SET `id` = ?,`time` = ?,`type` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object entity) {
        ReminderEntity reminderEntity = (ReminderEntity) entity;
        statement.Z(1, reminderEntity.getId());
        statement.Z(2, reminderEntity.getTime());
        // The type string must use the same mapping as the insert adapter.
        statement.w(3, ReminderDaoImpl.notificationTypeToString(this.dao, reminderEntity.getType()));
        statement.Z(4, reminderEntity.getId());
    }

    public ReminderUpdater(ReminderDaoImpl reminderDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = reminderDaoImpl;
    }
}
