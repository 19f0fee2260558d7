package app.data.dao;

import org.lanmenia.telviren.data.local.entity.CustomTagEntity;

import F5.j_2;
import F5.p_2;
import J5.f_2;

/**
 * Deletes one tag matched by tagId alone; the entity's name, type and createdAt are ignored.
 */
public final class CustomTagDeletionAdapter extends j_2 {
    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        supportSQLiteStatement.Z(1, ((CustomTagEntity) obj).getTagId());
    }

    @Override
    public final String b() {
        return "DELETE FROM `custom_tag` WHERE `tagId` = ?";
    }

    public CustomTagDeletionAdapter(p_2 database) {
        super(database);
    }
}
