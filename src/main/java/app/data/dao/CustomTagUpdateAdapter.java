package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import F5.j_2;
import J5.f_2;

public final class CustomTagUpdateAdapter extends j_2 {
    public final CustomTagDaoImpl dao;

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        CustomTagEntity customTagEntity = (CustomTagEntity) obj;
        supportSQLiteStatement.Z(1, customTagEntity.getTagId());
        supportSQLiteStatement.w(2, customTagEntity.getName());
        // type and createdAt use the same converters as the custom_tag insert, so stored values
        // compare equal.
        supportSQLiteStatement.w(3, this.dao.getConverters().tagTypeToString(customTagEntity.getType()));
        supportSQLiteStatement.Z(4, this.dao.getConverters().toEpochSeconds(customTagEntity.getCreatedAt()));
        // Position 5 binds the WHERE key to the entity's current tagId; position 1 sets tagId to
        // that same value, so the key stays put.
        supportSQLiteStatement.Z(5, customTagEntity.getTagId());
    }

    @Override
    public final String b() {
        // OR REPLACE deletes any other row the new values would clash with on a unique constraint,
        // rather than aborting.
        return "UPDATE OR REPLACE `custom_tag` SET `tagId` = ?,`name` = ?,`type` = ?,`createdAt` = ? WHERE `tagId` = ?";
    }

    public CustomTagUpdateAdapter(CustomTagDaoImpl dao, Database_Impl __db) {
        super(__db);
        this.dao = dao;
    }
}
