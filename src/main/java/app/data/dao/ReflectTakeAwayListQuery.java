/*
 * Reads every row of a reflect take-away query into a list of ReflectTakeAwayEntity. The stored
 * action text and created-at long are converted through the DAO's Converters. call closes only its
 * cursor and keeps the statement, so the same instance can run repeatedly, and the statement is
 * released in finalize.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import app.data.converter.Converters;
import app.remote2.CheckInAction;

public final class ReflectTakeAwayListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReflectTakeAwayDaoImpl dao;

    public ReflectTakeAwayListQuery(ReflectTakeAwayDaoImpl reflectTakeAwayDaoImpl, RoomSQLiteQuery statement) {
        this.dao = reflectTakeAwayDaoImpl;
        this.statement = statement;
    }

    @Override
    public final void finalize() {
        // Runs when the instance is garbage-collected and returns the query to Room's pool.
        // Releasing it in call instead would leave later calls with a recycled query.
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Lookup by name lets the select's column order change without touching this code. A
            // missing column throws before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "action");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "check_in_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "text");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "is_bookmarked");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "prompts_hash");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            // Presized from the row count, so no rows give an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                Converters converters = this.dao.getConverters();
                converters.getClass();
                // The action text becomes a CheckInAction through the static parseAction. getClass
                // on the instance throws first if no converter is registered.
                CheckInAction parseAction = Converters.parseAction(string);
                long checkInId = query.getLong(columnIndex2);
                String text = query.getString(columnIndex3);
                // Stored as an int: 0 is false and any other value is true.
                boolean isBookmarked = query.getInt(columnIndex4) != 0;
                int promptsHash = query.getInt(columnIndex5);
                long createdAtSeconds = query.getLong(columnIndex6);
                Converters converters2 = this.dao.getConverters();
                converters2.getClass();
                OffsetDateTime createdAt = Converters.epochToDateTime(createdAtSeconds);
                arrayList.add(new ReflectTakeAwayEntity(parseAction, checkInId, text, isBookmarked, promptsHash, createdAt));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
