package app.data.dao;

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

/**
 * Loads one check-in together with its moods, custom tags, messages, takeaways, health data and
 * weather. It returns null when the query yields no row.
 */
public final class CheckInDetailsQuery implements Callable {
    public final CheckInDaoImpl database;
    public final F5.r_2 statement;

    public CheckInDetailsQuery(CheckInDaoImpl checkInDaoImpl, F5.r_2 roomSQLiteQuery) {
        this.database = checkInDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        String str;
        F5.r_2 roomSQLiteQuery = this.statement;
        CheckInDaoImpl checkInDaoImpl = this.database;
        F5.p_2 roomDatabase = checkInDaoImpl.database;
        // The cursor and every load* call run between c and k. p is reached only when none of them
        // threw.
        roomDatabase.c();
        try {
            Cursor cursorB = H5.b_2.b(roomDatabase, roomSQLiteQuery, true);
            try {
                int iB = H5.a_2.b(cursorB, "id");
                int iB2 = H5.a_2.b(cursorB, "moodId");
                int iB3 = H5.a_2.b(cursorB, "secondMoodId");
                int iB4 = H5.a_2.b(cursorB, "uuid");
                int iB5 = H5.a_2.b(cursorB, "createdAt");
                int iB6 = H5.a_2.b(cursorB, "comment");
                int iB7 = H5.a_2.b(cursorB, "photoUri");
                int iB8 = H5.a_2.b(cursorB, "audioRecordUri");
                int iB9 = H5.a_2.b(cursorB, "dailyDataId");
                int iB10 = H5.a_2.b(cursorB, "lastSurveySyncAt");
                h0.a_2<String, Mood> stringKeyArrayMap = new h0.a_2<>();
                h0.a_2<String, Mood> stringKeyArrayMap2 = new h0.a_2<>();
                h0.r_2<ArrayList<CustomTagEntity>> longKeySparseArray = new h0.r_2<>();
                h0.r_2<ArrayList<OpenAIMessageEntity>> longKeySparseArray2 = new h0.r_2<>();
                h0.r_2<ArrayList<ReflectTakeAwayEntity>> longKeySparseArray3 = new h0.r_2<>();
                h0.r_2<CheckInHealthData> longKeySparseArray4 = new h0.r_2<>();
                h0.r_2<WeatherInfo> longKeySparseArray5 = new h0.r_2<>();
                // This first pass collects every key the loads need. Values stay null or empty
                // until the load* calls fill them in.
                while (cursorB.moveToNext()) {
                    stringKeyArrayMap.put(cursorB.getString(iB2), null);
                    if (cursorB.isNull(iB3)) {
                        str = null;
                    } else {
                        str = cursorB.getString(iB3);
                    }
                    // A null secondMoodId adds no key, so the second mood stays null further down.
                    if (str != null) {
                        stringKeyArrayMap2.put(str, null);
                    }
                    long j11 = cursorB.getLong(iB);
                    // Each id gets an empty list up front. A check-in without related rows then
                    // maps to an empty list rather than null.
                    if (!longKeySparseArray.b(j11)) {
                        longKeySparseArray.h(new ArrayList<>(), j11);
                    }
                    long j12 = cursorB.getLong(iB);
                    if (!longKeySparseArray2.b(j12)) {
                        longKeySparseArray2.h(new ArrayList<>(), j12);
                    }
                    long j13 = cursorB.getLong(iB);
                    if (!longKeySparseArray3.b(j13)) {
                        longKeySparseArray3.h(new ArrayList<>(), j13);
                    }
                    // Health data and weather keys are entered with null values for the loaders to
                    // fill.
                    longKeySparseArray4.h(null, cursorB.getLong(iB));
                    longKeySparseArray5.h(null, cursorB.getLong(iB));
                }
                // Rewinds the cursor so the rows can be read again after the loads.
                cursorB.moveToPosition(-1);
                checkInDaoImpl.loadPrimaryMoods(stringKeyArrayMap);
                checkInDaoImpl.loadSecondaryMoods(stringKeyArrayMap2);
                checkInDaoImpl.loadCustomTags(longKeySparseArray);
                checkInDaoImpl.loadOpenAiMessages(longKeySparseArray2);
                checkInDaoImpl.loadReflectTakeAways(longKeySparseArray3);
                checkInDaoImpl.loadHealthData(longKeySparseArray4);
                checkInDaoImpl.loadWeatherInfo(longKeySparseArray5);
                CheckInAndDetails checkInAndDetails = null;
                // Only the first row is mapped. With no rows, checkInAndDetails stays null.
                if (cursorB.moveToFirst()) {
                    long id = cursorB.getLong(iB);
                    String moodId = cursorB.getString(iB2);
                    String secondMoodId = cursorB.isNull(iB3) ? null : cursorB.getString(iB3);
                    String uuid = cursorB.getString(iB4);
                    // createdAt is stored as epoch seconds; 86400 becomes one day after the epoch.
                    long createdAtSeconds = cursorB.getLong(iB5);
                    checkInDaoImpl.getConverters().getClass();
                    OffsetDateTime offsetDateTimeEpochToDateTime = Converters.epochToDateTime(createdAtSeconds);
                    String comment = cursorB.getString(iB6);
                    String photoUri = cursorB.getString(iB7);
                    String audioRecordUri = cursorB.getString(iB8);
                    String dailyDataId = cursorB.getString(iB9);
                    Long lastSurveySyncAtSeconds;
                    // Checked first because getLong would read SQL NULL as 0, which is the epoch
                    // instead of null.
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
                    // Looks up the mood by the same key collected in the first pass; a key with no
                    // loaded mood gives null.
                    Mood mood = stringKeyArrayMap.get(cursorB.getString(iB2));
                    if (cursorB.isNull(iB3)) {
                        str = null;
                    } else {
                        str = cursorB.getString(iB3);
                    }
                    // Re-reads secondMoodId so a null value skips the lookup and gives a null
                    // mood.
                    Mood mood1 = str != null ? stringKeyArrayMap2.get(str) : null;
                    // These lookups use the id keys entered in the first pass, so the lists are
                    // never absent.
                    ArrayList<CustomTagEntity> arrayList = longKeySparseArray.c(cursorB.getLong(iB));
                    ArrayList<OpenAIMessageEntity> arrayList2 = longKeySparseArray2.c(cursorB.getLong(iB));
                    ArrayList<ReflectTakeAwayEntity> arrayList3 = longKeySparseArray3.c(cursorB.getLong(iB));
                    CheckInHealthData healthData = longKeySparseArray4.c(cursorB.getLong(iB));
                    WeatherInfo weatherInfo = longKeySparseArray5.c(cursorB.getLong(iB));
                    checkInAndDetails = new CheckInAndDetails(checkIn, mood, mood1, arrayList, arrayList2, arrayList3, healthData, weatherInfo);
                }
                // Reached only after every load and the row mapping have finished without
                // throwing.
                roomDatabase.p();
                return checkInAndDetails;
            } finally {
                cursorB.close();
            }
        } finally {
            roomDatabase.k();
        }
    }

    @Override
    public final void finalize() {
        this.statement.t();
    }
}
