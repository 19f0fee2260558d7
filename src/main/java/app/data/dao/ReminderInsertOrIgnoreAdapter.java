/*
 * Inserts reminders, storing each type as text through ReminderDaoImpl and skipping any row that
 * clashes with a constraint.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderInsertOrIgnoreAdapter extends EntityInsertionAdapter {
    /**
     * Kept only for the type-to-string conversion in bind.
     */
    public final ReminderDaoImpl dao;

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so a reminder created with id 0 is stored with an id
        // that SQLite assigns when id is an integer primary key.
        return "INSERT OR IGNORE INTO `reminder` (`id`,`time`,`type`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReminderEntity reminderEntity = (ReminderEntity) entity;
        statement.bindLong(1, reminderEntity.getId());
        statement.bindLong(2, reminderEntity.getTime());
        statement.bindString(3, ReminderDaoImpl.notificationTypeToString(this.dao, reminderEntity.getType()));
    }

    public ReminderInsertOrIgnoreAdapter(ReminderDaoImpl reminderDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = reminderDaoImpl;
    }
}
