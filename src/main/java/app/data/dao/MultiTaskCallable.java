/*
 * Runs one of two database jobs picked by taskId, each inside a transaction. Task 0 turns a query
 * of mood id, count and epoch columns into a list of UniqueFeeling, loading the matching Mood
 * objects in one batch before building the list. Any other id inserts a quote and returns its new
 * row id. finalize releases the task-0 query.
 */
package app.data.dao;

import androidx.collection.ArrayMap;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.UniqueFeeling;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

public final class MultiTaskCallable implements Callable<Object> {
    /**
     * 0 selects the feelings query and any other value the quote insert; finalize branches on it
     * as well.
     */
    public final int taskId;
    public final GenericInsertDao dao;
    public final Object argument;

    public MultiTaskCallable(GenericInsertDao dao, Object argument, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.dao;
                RoomDatabase roomDatabase = checkInDaoImpl.database;
                roomDatabase.beginTransaction();
                ArrayList<UniqueFeeling> feelings;
                try {
                    // argument must be a RoomSQLiteQuery for task 0.
                    Cursor query = DBUtil.query(roomDatabase, (RoomSQLiteQuery) this.argument, true, null);
                    try {
                        ArrayMap<String, Mood> moods = new ArrayMap<>();
                        // The first pass registers each mood id once; the cursor is then rewound
                        // so the second pass sees every row again.
                        while (query.moveToNext()) {
                            moods.put(query.getString(0), null);
                        }
                        query.moveToPosition(-1);
                        checkInDaoImpl.loadPrimaryMoods(moods);
                        feelings = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            String moodId = query.getString(0);
                            // Column 0 is the mood id, 1 the count and 2 the epoch time, so the
                            // query must select them in that order.
                            int count = query.getInt(1);
                            long epoch = query.getLong(2);
                            checkInDaoImpl.getConverters();
                            OffsetDateTime time = Converters.epochToDateTime(epoch);
                            // A mood id the loader left mapped to null yields a null Mood in that
                            // UniqueFeeling.
                            Mood mood = moods.get(query.getString(0));
                            feelings.add(new UniqueFeeling(moodId, mood, count, time));
                        }
                        roomDatabase.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
                // Returned only after endTransaction; if anything threw, the exception propagates
                // instead.
                return feelings;
            }
            default: {
                YourQuotesDaoImpl yourQuotesDaoImpl = (YourQuotesDaoImpl) this.dao;
                RoomDatabase roomDatabase = yourQuotesDaoImpl.database;
                roomDatabase.beginTransaction();
                Long id;
                try {
                    // The Long returned is the row id that insertAndReturnId reports for the new
                    // quote.
                    id = yourQuotesDaoImpl.writeAdapter.insertAndReturnId((YourQuotesEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return id;
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.taskId) {
            // Only task 0 holds a query to release; other task ids fall back to Object's finalize.
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
