/*
 * Runs one prepared Room query and maps its first row, if there is one, to a CustomTagEntity,
 * using the owning CustomTagDaoImpl's database and type converters. The query is used up by
 * call(): the finally block returns it to Room's pool, so each instance serves a single run.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

public final class CustomTagQueryCallable implements Callable {
    public final CustomTagDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CustomTagQueryCallable(CustomTagDaoImpl customTagDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = customTagDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        CustomTagEntity content;
        CustomTagDaoImpl owner = this.dao;
        Database_Impl db = owner.database;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        Cursor query = DBUtil.query(db, roomSQLiteQuery, false, null);
        try {
            // Each lookup throws if the named column is missing from the result, before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "tagId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            // Only the first row is mapped; extra rows are ignored and an empty result yields
            // null.
            if (query.moveToFirst()) {
                long tagId = query.getLong(columnIndexOrThrow);
                String name = query.getString(columnIndexOrThrow2);
                String typeValue = query.getString(columnIndexOrThrow3);
                owner.getConverters().getClass();
                // type is stored as a string and parsed back to TagTypeEnum; createdAt is stored
                // as a long and converted to an OffsetDateTime.
                TagTypeEnum type = Converters.parseTagType(typeValue);
                long createdAtValue = query.getLong(columnIndexOrThrow4);
                owner.getConverters().getClass();
                OffsetDateTime createdAt = Converters.epochToDateTime(createdAtValue);
                content = new CustomTagEntity(tagId, name, type, createdAt);
            } else {
                content = null;
            }
        } finally {
            // The cursor and the query are freed even when a lookup or a conversion throws.
            query.close();
            roomSQLiteQuery.release();
        }
        return content;
    }
}
