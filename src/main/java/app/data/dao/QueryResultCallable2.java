/*
 * One Callable type holds two readers, picked by kind. Kind 0 maps every custom_tag row by column
 * position into a list of CustomTagEntity. Any other value maps the first row of a strategy query
 * into one StrategyEntity with a nested GuideEntity, or null when there is no row. call closes
 * only its cursor and leaves the RoomSQLiteQuery alive, so the instance can run again, as
 * observeAllTags's Flow does on each table change. The query goes back to its pool in finalize.
 * owner must be the DAO that matches the kind.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;
import org.lanmenia.telviren.data.local.entity.TagTypeEnum;

public final class QueryResultCallable2 implements Callable {
    /**
     * 0 selects the custom tag list, and every other value takes the strategy branch.
     */
    public final int kind;
    public final GenericInsertDao owner;
    /**
     * Owned by this instance for its whole lifetime and released only in finalize, never in call.
     */
    public final RoomSQLiteQuery query;

    public QueryResultCallable2(GenericInsertDao genericInsertDao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.owner = genericInsertDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                CustomTagDaoImpl customTagDaoImpl = (CustomTagDaoImpl) this.owner;
                // Reads by fixed indexes 0 to 3. This relies on the query listing tagId, name,
                // type and createdAt in that order, as observeAllTags does.
                Cursor query = DBUtil.query(customTagDaoImpl.database, this.query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        long tagId = query.getLong(0);
                        String string = query.getString(1);
                        String string2 = query.getString(2);
                        Converters converters = customTagDaoImpl.getConverters();
                        converters.getClass();
                        // type is stored as text and parsed back to TagTypeEnum. createdAt is a
                        // long turned into an OffsetDateTime.
                        TagTypeEnum parseTagType = Converters.parseTagType(string2);
                        long createdAtSeconds = query.getLong(3);
                        Converters converters2 = customTagDaoImpl.getConverters();
                        converters2.getClass();
                        arrayList.add(new CustomTagEntity(tagId, string, parseTagType, Converters.epochToDateTime(createdAtSeconds)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed, so the next Flow emission can rerun this.query.
                    query.close();
                }
            default:
                StrategyDaoImpl strategyDaoImpl = (StrategyDaoImpl) this.owner;
                Cursor query2 = DBUtil.query(strategyDaoImpl.__db, this.query, false, null);
                try {
                    // Strategy columns are located by name, so their order in the SQL does not
                    // matter. A missing one throws at once.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "supply_notes");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "base_path");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "categories");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "chapters");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "colors");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "description");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query2, "short_description");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query2, "seconds");
                    int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query2, "step_list");
                    int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query2, "steps");
                    int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query2, "last_used");
                    int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query2, "saved");
                    int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query2, "guide_id");
                    int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query2, "guide_name");
                    int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query2, "guide_base_path");
                    int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query2, "bio");
                    StrategyEntity strategyEntity = null;
                    // Only the first row is read. With no rows the method returns null, and any
                    // extra rows are ignored.
                    if (query2.moveToFirst()) {
                        String string3 = query2.getString(columnIndex);
                        String string4 = query2.getString(columnIndex2);
                        String string5 = query2.getString(columnIndex3);
                        String string6 = query2.getString(columnIndex4);
                        // categories, colors and step_list must each parse to a non-null list. A
                        // NULL column, or a parse that gives null, throws IllegalStateException.
                        List<String> parseStringList = query2.isNull(columnIndex5) ? null : StrategyDaoImpl.getConverters(strategyDaoImpl).parseStringList(query2.getString(columnIndex5));
                        if (parseStringList == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        String chapters = query2.getString(columnIndex6);
                        StrategyDaoImpl.getConverters(strategyDaoImpl).getClass();
                        // chapters is read as text and turned into a list of floats by the static
                        // parseFloatList.
                        ArrayList parseFloatList = Converters.parseFloatList(chapters);
                        List<String> parseStringList2 = query2.isNull(columnIndex7) ? null : StrategyDaoImpl.getConverters(strategyDaoImpl).parseStringList(query2.getString(columnIndex7));
                        if (parseStringList2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        String string7 = query2.getString(columnIndex8);
                        String string8 = query2.getString(columnIndex9);
                        int i = query2.getInt(columnIndex10);
                        List<String> parseStringList3 = query2.isNull(columnIndex11) ? null : StrategyDaoImpl.getConverters(strategyDaoImpl).parseStringList(query2.getString(columnIndex11));
                        if (parseStringList3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.");
                        }
                        String string9 = query2.getString(columnIndex12);
                        // last_used is the only nullable number here, and NULL stays null rather
                        // than becoming 0.
                        Long valueOf = query2.isNull(columnIndex13) ? null : Long.valueOf(query2.getLong(columnIndex13));
                        // saved is an int flag, and any nonzero value gives true.
                        boolean z = query2.getInt(columnIndex14) != 0;
                        String string10 = query2.getString(columnIndex15);
                        String string11 = query2.getString(columnIndex16);
                        // The argument order differs from the column order. The GuideEntity built
                        // from guide_id, guide_name, guide_base_path and bio comes before seconds,
                        // and step_list and steps follow it.
                        strategyEntity = new StrategyEntity(string3, string4, string5, string6, parseStringList, parseFloatList, parseStringList2, string7, string8, new GuideEntity(string10, string11, query2.getString(columnIndex17), query2.getString(columnIndex18)), i, parseStringList3, string9, valueOf, z);
                    }
                    return strategyEntity;
                } finally {
                    query2.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the query the same way, returning it to Room's pool when the callable
        // is garbage-collected.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
