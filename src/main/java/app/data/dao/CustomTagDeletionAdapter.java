/*
 * Deletes one custom_tag row by its tagId when Room passes a CustomTagEntity. Only the id is
 * bound, so the entity's other fields play no part in which row is removed.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class CustomTagDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        supportSQLiteStatement.bindLong(1, ((CustomTagEntity) entity).getTagId());
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `custom_tag` WHERE `tagId` = ?";
    }

    public CustomTagDeletionAdapter(RoomDatabase database) {
        super(database);
    }
}
