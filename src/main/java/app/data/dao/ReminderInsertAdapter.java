package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderInsertAdapter extends F5.j_2 {
    public final ReminderDaoImpl dao;

    public ReminderInsertAdapter(ReminderDaoImpl reminderDaoImpl, Database_Impl database_Impl) {
        this.dao = reminderDaoImpl;
        super(database_Impl);
    }

    @Override
    public final String b() {
        // An id of 0 becomes NULL through nullif and gets a new id. OR REPLACE overwrites any
        // existing row with the same id.
        return "INSERT OR REPLACE INTO `reminder` (`id`,`time`,`type`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void d(J5.f_2 supportSQLiteStatement, Object obj) {
        ReminderEntity reminderEntity = (ReminderEntity) obj;
        supportSQLiteStatement.Z(1, reminderEntity.getId());
        supportSQLiteStatement.Z(2, reminderEntity.getTime());
        // type is stored as the constant name. A constant unknown to notificationTypeToString
        // throws here.
        supportSQLiteStatement.w(3, ReminderDaoImpl.notificationTypeToString(this.dao, reminderEntity.getType()));
    }
}
