/*
 * Updates a custom_tag row, found by the entity's tagId, with all four of its stored fields,
 * converting type and createdAt through the owning DAO's converters.
 */
package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class CustomTagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final CustomTagDaoImpl dao;

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        CustomTagEntity customTagEntity = (CustomTagEntity) obj;
        supportSQLiteStatement.bindLong(1, customTagEntity.getTagId());
        supportSQLiteStatement.bindString(2, customTagEntity.getName());
        supportSQLiteStatement.bindString(3, this.dao.getConverters().tagTypeToString(customTagEntity.getType()));
        supportSQLiteStatement.bindLong(4, this.dao.getConverters().toEpochSeconds(customTagEntity.getCreatedAt()));
        // The fifth placeholder is the WHERE key and repeats tagId, so the row is located by its
        // current id and tagId itself is rewritten unchanged.
        supportSQLiteStatement.bindLong(5, customTagEntity.getTagId());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a unique-constraint clash with another row deletes that other row
        // instead of failing the update.
        return "UPDATE OR REPLACE `custom_tag` SET `tagId` = ?,`name` = ?,`type` = ?,`createdAt` = ? WHERE `tagId` = ?";
    }

    public CustomTagUpdateAdapter(CustomTagDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
