package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.converter.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

/**
 * Reads the user's quotes for the flows of YourQuotesDaoImpl: with single set, the one row the
 * statement selects (null when none), otherwise every row. Columns are read by name. The flow
 * reruns it on each change, so the statement is released only when the callable is dropped.
 */
public final class YourQuotesFlowCallable implements Callable<Object> {
    public final YourQuotesDaoImpl dao;
    public final RoomSQLiteQuery statement;
    public final boolean single;

    public YourQuotesFlowCallable(YourQuotesDaoImpl dao, RoomSQLiteQuery statement, boolean single) {
        this.dao = dao;
        this.statement = statement;
        this.single = single;
    }

    @Override
    public Object call() {
        final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final int id = cursor.getColumnIndexOrThrow("id_quote");
            final int text = cursor.getColumnIndexOrThrow("text");
            final int author = cursor.getColumnIndexOrThrow("author");
            final int createdAt = cursor.getColumnIndexOrThrow("created_at");
            final ArrayList<YourQuotesEntity> quotes = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                quotes.add(new YourQuotesEntity(cursor.getInt(id), cursor.getString(text), cursor.getString(author),
                        Converters.epochToDateTime(cursor.getLong(createdAt))));
            }
            if (single) {
                return quotes.isEmpty() ? null : quotes.get(0);
            }
            return quotes;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
