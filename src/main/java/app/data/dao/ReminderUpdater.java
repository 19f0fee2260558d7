/*
 * Rewrites the reminder row whose id matches the entity, converting its type to text through
 * ReminderDaoImpl.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.ReminderEntity;

public final class ReminderUpdater extends EntityDeletionOrUpdateAdapter {
    public final ReminderDaoImpl dao;

    @Override
    public final String createQuery() {
        // id appears in both SET and WHERE with the same value, so rows keep their key; OR REPLACE
        // deletes any other row that a unique clash hits.
        return "UPDATE OR REPLACE `reminder` SET `id` = ?,`time` = ?,`type` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        ReminderEntity reminderEntity = (ReminderEntity) entity;
        statement.bindLong(1, reminderEntity.getId());
        statement.bindLong(2, reminderEntity.getTime());
        statement.bindString(3, ReminderDaoImpl.notificationTypeToString(this.dao, reminderEntity.getType()));
        // Parameter 4 is the WHERE id, the same value as parameter 1.
        statement.bindLong(4, reminderEntity.getId());
    }

    public ReminderUpdater(ReminderDaoImpl reminderDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = reminderDaoImpl;
    }
}
