/*
 * Binds a CustomTagEntity onto the four-column custom_tag insert, converting type and creation
 * time through the DAO's Converters.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.OffsetDateTime;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;
import app.data.converter.Converters;

public final class CustomTagInsertAdapter extends EntityInsertionAdapter {
    public final CustomTagDaoImpl dao;

    public CustomTagInsertAdapter(CustomTagDaoImpl customTagDaoImpl, Database_Impl database_Impl) {
        super(database_Impl);
        this.dao = customTagDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) binds a tagId of 0 as NULL, so an unsaved entity supplies no explicit key.
        // A nonzero id such as 7 replaces any existing row that conflicts with it.
        return "INSERT OR REPLACE INTO `custom_tag` (`tagId`,`name`,`type`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        CustomTagEntity customTagEntity = (CustomTagEntity) obj;
        // Positions 1 to 4 follow the column list in createQuery. Changing one order without the
        // other shifts values into the wrong columns.
        statement.bindLong(1, customTagEntity.getTagId());
        statement.bindString(2, customTagEntity.getName());
        Converters converters = this.dao.getConverters();
        TagTypeEnum type = customTagEntity.getType();
        converters.getClass();
        statement.bindString(3, Converters.tagTypeToString(type));
        Converters converters2 = this.dao.getConverters();
        OffsetDateTime createdAt = customTagEntity.getCreatedAt();
        converters2.getClass();
        statement.bindLong(4, Converters.toEpochSeconds(createdAt));
    }
}
