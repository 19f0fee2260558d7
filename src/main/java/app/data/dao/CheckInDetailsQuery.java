/*
 * Reads one check-in and its related rows inside one transaction: primary and secondary mood,
 * custom tags, OpenAI messages, reflect take-aways, health data and weather info. A first pass
 * over the cursor collects the keys each relation needs into maps holding empty placeholders. The
 * CheckInDaoImpl load methods then fill those maps. A second step turns only the first row into a
 * CheckIn and looks up its relations in the filled maps. call never releases the statement, so the
 * same callable can run repeatedly; finalize releases it.
 */
package app.data.dao;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class CheckInDetailsQuery implements Callable {
    public final CheckInDaoImpl database;
    public final RoomSQLiteQuery statement;

    public CheckInDetailsQuery(CheckInDaoImpl checkInDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = checkInDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        String str;
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        CheckInDaoImpl checkInDaoImpl = this.database;
        RoomDatabase roomDatabase = checkInDaoImpl.database;
        // The main select and all seven relation loads share one transaction, so a concurrent
        // write cannot pair a check-in with related rows from a later state.
        roomDatabase.beginTransaction();
        try {
            Cursor cursorB = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
            try {
                // Column positions are resolved by name once and reused for every row; a missing
                // column throws instead of reading a wrong index.
                int iB = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
                int iB2 = CursorUtil.getColumnIndexOrThrow(cursorB, "moodId");
                int iB3 = CursorUtil.getColumnIndexOrThrow(cursorB, "secondMoodId");
                int iB4 = CursorUtil.getColumnIndexOrThrow(cursorB, "uuid");
                int iB5 = CursorUtil.getColumnIndexOrThrow(cursorB, "createdAt");
                int iB6 = CursorUtil.getColumnIndexOrThrow(cursorB, "comment");
                int iB7 = CursorUtil.getColumnIndexOrThrow(cursorB, "photoUri");
                int iB8 = CursorUtil.getColumnIndexOrThrow(cursorB, "audioRecordUri");
                int iB9 = CursorUtil.getColumnIndexOrThrow(cursorB, "dailyDataId");
                int iB10 = CursorUtil.getColumnIndexOrThrow(cursorB, "lastSurveySyncAt");
                // Two maps are keyed by mood id and five by check-in id. Their values start as
                // null or as empty lists and are filled by the loaders.
                ArrayMap<String, Mood> stringKeyArrayMap = new ArrayMap<>();
                ArrayMap<String, Mood> stringKeyArrayMap2 = new ArrayMap<>();
                LongSparseArray<ArrayList<CustomTagEntity>> longKeySparseArray = new LongSparseArray<>();
                LongSparseArray<ArrayList<OpenAIMessageEntity>> longKeySparseArray2 = new LongSparseArray<>();
                LongSparseArray<ArrayList<ReflectTakeAwayEntity>> longKeySparseArray3 = new LongSparseArray<>();
                LongSparseArray<CheckInHealthData> longKeySparseArray4 = new LongSparseArray<>();
                LongSparseArray<WeatherInfo> longKeySparseArray5 = new LongSparseArray<>();
                while (cursorB.moveToNext()) {
                    // The primary mood id is collected for every row, while the secondary one is
                    // added only when its column is not NULL.
                    stringKeyArrayMap.put(cursorB.getString(iB2), null);
                    if (cursorB.isNull(iB3)) {
                        str = null;
                    } else {
                        str = cursorB.getString(iB3);
                    }
                    if (str != null) {
                        stringKeyArrayMap2.put(str, null);
                    }
                    long j11 = cursorB.getLong(iB);
                    // The containsKey guard keeps the first list when an id repeats, so a
                    // duplicated id still maps to a single list.
                    if (!longKeySparseArray.containsKey(j11)) {
                        longKeySparseArray.put(j11, new ArrayList<>());
                    }
                    long j12 = cursorB.getLong(iB);
                    if (!longKeySparseArray2.containsKey(j12)) {
                        longKeySparseArray2.put(j12, new ArrayList<>());
                    }
                    long j13 = cursorB.getLong(iB);
                    if (!longKeySparseArray3.containsKey(j13)) {
                        longKeySparseArray3.put(j13, new ArrayList<>());
                    }
                    // Health data and weather info hold one value per id, so a null placeholder
                    // reserves the key instead of a list.
                    longKeySparseArray4.put(cursorB.getLong(iB), null);
                    longKeySparseArray5.put(cursorB.getLong(iB), null);
                }
                // Rewinds the cursor after the key pass; the build step below repositions with
                // moveToFirst.
                cursorB.moveToPosition(-1);
                // The loaders must run before the build step, because the lookups below read
                // whatever these calls leave in the maps.
                checkInDaoImpl.loadPrimaryMoods(stringKeyArrayMap);
                checkInDaoImpl.loadSecondaryMoods(stringKeyArrayMap2);
                checkInDaoImpl.loadCustomTags(longKeySparseArray);
                checkInDaoImpl.loadOpenAiMessages(longKeySparseArray2);
                checkInDaoImpl.loadReflectTakeAways(longKeySparseArray3);
                checkInDaoImpl.loadHealthData(longKeySparseArray4);
                checkInDaoImpl.loadWeatherInfo(longKeySparseArray5);
                // Stays null when the query returns no row, and call then returns that null.
                CheckInAndDetails checkInAndDetails = null;
                // Only the first row becomes the result; any further rows only added keys to the
                // maps.
                if (cursorB.moveToFirst()) {
                    long id = cursorB.getLong(iB);
                    String moodId = cursorB.getString(iB2);
                    String secondMoodId = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                    String uuid = cursorB.getString(iB4);
                    long createdAtSeconds = cursorB.getLong(iB5);
                    // The getClass call acts as a null check on the converters before the static
                    // conversion. createdAt is stored as epoch seconds.
                    checkInDaoImpl.getConverters().getClass();
                    OffsetDateTime offsetDateTimeEpochToDateTime = Converters.epochToDateTime(createdAtSeconds);
                    String comment = cursorB.getString(iB6);
                    String photoUri = cursorB.getString(iB7);
                    String audioRecordUri = cursorB.getString(iB8);
                    String dailyDataId = cursorB.getString(iB9);
                    Long lastSurveySyncAtSeconds;
                    // A NULL sync time stays null through both steps instead of being read as 0
                    // and converted to the epoch start.
                    if (cursorB.isNull(iB10)) {
                        lastSurveySyncAtSeconds = null;
                    } else {
                        lastSurveySyncAtSeconds = Long.valueOf(cursorB.getLong(iB10));
                    }
                    OffsetDateTime lastSurveySyncAt;
                    if (lastSurveySyncAtSeconds == null) {
                        lastSurveySyncAt = null;
                    } else {
                        Converters converters = checkInDaoImpl.getConverters();
                        long seconds = lastSurveySyncAtSeconds.longValue();
                        converters.getClass();
                        lastSurveySyncAt = Converters.epochToDateTime(seconds);
                    }
                    CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, offsetDateTimeEpochToDateTime, comment, photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
                    Mood mood = stringKeyArrayMap.get(cursorB.getString(iB2));
                    if (cursorB.isNull(iB3)) {
                        str = null;
                    } else {
                        str = cursorB.getString(iB3);
                    }
                    Mood mood1 = str != null ? stringKeyArrayMap2.get(str) : null;
                    // The key pass created a list for this row's id, so each of these lookups
                    // finds an entry.
                    ArrayList<CustomTagEntity> arrayList = longKeySparseArray.get(cursorB.getLong(iB));
                    ArrayList<OpenAIMessageEntity> arrayList2 = longKeySparseArray2.get(cursorB.getLong(iB));
                    ArrayList<ReflectTakeAwayEntity> arrayList3 = longKeySparseArray3.get(cursorB.getLong(iB));
                    CheckInHealthData healthData = longKeySparseArray4.get(cursorB.getLong(iB));
                    WeatherInfo weatherInfo = longKeySparseArray5.get(cursorB.getLong(iB));
                    checkInAndDetails = new CheckInAndDetails(checkIn, mood, mood1, arrayList, arrayList2, arrayList3, healthData, weatherInfo);
                }
                // Success is marked only after the result is built. If anything above throws,
                // endTransaction runs without it and the transaction is rolled back.
                roomDatabase.setTransactionSuccessful();
                return checkInAndDetails;
            } finally {
                cursorB.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the statement usable across repeated calls; it
        // is handed back only once this callable is collected.
        this.statement.release();
    }
}
