/*
 * Supplies Room with the SQL and binding that save a ReminderEntity into the reminder table.
 * INSERT OR REPLACE overwrites a row that conflicts on a constraint, and nullif(?, 0) turns an id
 * of 0 into NULL. The type is stored as its constant name through
 * ReminderDaoImpl.notificationTypeToString, which throws for an unmapped value.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderInsertAdapter extends EntityInsertionAdapter {
    public final ReminderDaoImpl dao;

    public ReminderInsertAdapter(ReminderDaoImpl reminderDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = reminderDaoImpl;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `reminder` (`id`,`time`,`type`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        ReminderEntity reminderEntity = (ReminderEntity) obj;
        supportSQLiteStatement.bindLong(1, reminderEntity.getId());
        supportSQLiteStatement.bindLong(2, reminderEntity.getTime());
        supportSQLiteStatement.bindString(3, ReminderDaoImpl.notificationTypeToString(this.dao, reminderEntity.getType()));
    }
}
