/*
 * Reads at most one reflect take-away row into a ReflectTakeAwayEntity, or returns null when the
 * query finds nothing. It uses the same column names and conversions as the list reader. Unlike
 * that reader, it releases its statement at the end of call, so each instance serves a single
 * call.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import app.data.converter.Converters;
import app.remote2.CheckInAction;

public final class SingleReflectTakeAwayQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ReflectTakeAwayDaoImpl dao;

    public SingleReflectTakeAwayQuery(ReflectTakeAwayDaoImpl reflectTakeAwayDaoImpl, RoomSQLiteQuery statement) {
        this.dao = reflectTakeAwayDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "action");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "check_in_id");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "text");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "is_bookmarked");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "prompts_hash");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            ReflectTakeAwayEntity reflectTakeAwayEntity = null;
            // Only the first row is used, and any further rows are ignored.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndex);
                Converters converters = this.dao.getConverters();
                converters.getClass();
                CheckInAction parseAction = Converters.parseAction(string);
                long checkInId = query.getLong(columnIndex2);
                String text = query.getString(columnIndex3);
                // Starts true and is cleared only when the stored int is 0, so 1 or 5 both give
                // true.
                boolean isBookmarked = true;
                if (query.getInt(columnIndex4) == 0) {
                    isBookmarked = false;
                }
                int promptsHash = query.getInt(columnIndex5);
                long createdAtSeconds = query.getLong(columnIndex6);
                Converters converters2 = this.dao.getConverters();
                converters2.getClass();
                // created_at holds a long that epochToDateTime turns into an OffsetDateTime, as in
                // the list reader.
                reflectTakeAwayEntity = new ReflectTakeAwayEntity(parseAction, checkInId, text, isBookmarked, promptsHash, Converters.epochToDateTime(createdAtSeconds));
            }
            return reflectTakeAwayEntity;
        } finally {
            query.close();
            // Released along with the cursor even when a conversion fails, which returns the
            // pooled query after this single run.
            this.statement.release();
        }
    }
}
