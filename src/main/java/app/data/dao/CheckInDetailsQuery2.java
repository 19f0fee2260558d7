/*
 * Runs a check-in query inside one transaction and builds at most one CheckInAndDetails from its
 * first row, with moods, custom tags, OpenAI messages, take-aways, health data and weather
 * attached. The callable first walks every row to collect relation keys into maps holding
 * placeholders, hands each map to a loader on CheckInDaoImpl, and then reads the first row and
 * looks up its relations by key. Columns are read by fixed position (0 id, 1 moodId, 2
 * secondMoodId, 3 uuid, 4 createdAt, on through 9 lastSurveySyncAt), so the query must select them
 * in that order. The query object is released only in finalize.
 */
package app.data.dao;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class CheckInDetailsQuery2 implements Callable<CheckInAndDetails> {
    /**
     * Prepared query whose column order the reads in call depend on; it is not released after
     * call, only in finalize, so repeated calls reuse it.
     */
    public final RoomSQLiteQuery statement;
    public final CheckInDaoImpl dao;

    public CheckInDetailsQuery2(CheckInDaoImpl checkInDaoImpl, RoomSQLiteQuery statement) {
        this.dao = checkInDaoImpl;
        this.statement = statement;
    }

    @Override
    public CheckInAndDetails call() {
        String secondMoodId;
        Long lastSurveySyncEpoch;
        OffsetDateTime lastSurveySyncAt;
        Mood secondMood;
        CheckInDaoImpl checkInDaoImpl = this.dao;
        RoomDatabase roomDatabase = checkInDaoImpl.database;
        // The transaction groups the main query and every relation load; endTransaction in the
        // outer finally rolls it back if anything throws before setTransactionSuccessful.
        roomDatabase.beginTransaction();
        try {
            // The null argument passes no cancellation signal.
            Cursor query = DBUtil.query(roomDatabase, this.statement, true, null);
            try {
                // Lookup tables keyed by check-in id, or by mood id for the two mood maps; list
                // tables start with empty lists so a check-in with no related rows still gets an
                // empty list, while single-value tables start with null.
                final LongSparseArray<ArrayList<CustomTagEntity>> customTagsById = new LongSparseArray<>();
                final LongSparseArray<ArrayList<OpenAIMessageEntity>> openAiMessagesById = new LongSparseArray<>();
                final LongSparseArray<ArrayList<ReflectTakeAwayEntity>> reflectTakeAwaysById = new LongSparseArray<>();
                final ArrayMap<String, Mood> primaryMoods = new ArrayMap<>();
                final ArrayMap<String, Mood> secondaryMoods = new ArrayMap<>();
                final LongSparseArray<CheckInHealthData> healthDataById = new LongSparseArray<>();
                final LongSparseArray<WeatherInfo> weatherInfoById = new LongSparseArray<>();
                // Collect the keys of every relation so they can be loaded in bulk
                while (query.moveToNext()) {
                    // Every row's primary mood id is registered; duplicates collapse to one
                    // ArrayMap key.
                    primaryMoods.put(query.getString(1), null);
                    // A null second mood id is never registered, so the loader never receives a
                    // null key.
                    String rowSecondMoodId = query.isNull(2) ? null : query.getString(2);
                    if (rowSecondMoodId != null) {
                        secondaryMoods.put(rowSecondMoodId, null);
                    }
                    long customTagsKey = query.getLong(0);
                    // The containsKey guard keeps the existing list instead of replacing it when
                    // the same id shows up on two rows.
                    if (!customTagsById.containsKey(customTagsKey)) {
                        customTagsById.put( customTagsKey, new ArrayList<>());
                    }
                    long messagesKey = query.getLong(0);
                    if (!openAiMessagesById.containsKey(messagesKey)) {
                        openAiMessagesById.put( messagesKey, new ArrayList<>());
                    }
                    long takeAwaysKey = query.getLong(0);
                    if (!reflectTakeAwaysById.containsKey(takeAwaysKey)) {
                        reflectTakeAwaysById.put( takeAwaysKey, new ArrayList<>());
                    }
                    // Single-value relations only get a null placeholder; a repeated id overwrites
                    // null with null.
                    healthDataById.put( query.getLong(0), null);
                    weatherInfoById.put( query.getLong(0), null);
                }
                // Puts the cursor back before its first row once the key-gathering pass has
                // consumed it.
                query.moveToPosition(-1);
                // Each loader receives its map of placeholder keys; the lookups below read
                // whatever values the maps hold afterwards, and a key still mapped to null becomes
                // a null relation in the result.
                checkInDaoImpl.loadPrimaryMoods(primaryMoods);
                checkInDaoImpl.loadSecondaryMoods(secondaryMoods);
                checkInDaoImpl.loadCustomTags(customTagsById);
                checkInDaoImpl.loadOpenAiMessages(openAiMessagesById);
                checkInDaoImpl.loadReflectTakeAways(reflectTakeAwaysById);
                checkInDaoImpl.loadHealthData(healthDataById);
                checkInDaoImpl.loadWeatherInfo(weatherInfoById);
                // Stays null when the query returns no rows, and call then returns null.
                CheckInAndDetails checkInAndDetails = null;
                // Only the first row becomes a result; relations for any later rows were loaded
                // but are not used.
                if (query.moveToFirst()) {
                    long id = query.getLong(0);
                    String moodId = query.getString(1);
                    if (query.isNull(2)) {
                        secondMoodId = null;
                    } else {
                        secondMoodId = query.getString(2);
                    }
                    String uuid = query.getString(3);
                    long createdAtEpoch = query.getLong(4);
                    checkInDaoImpl.getConverters();
                    // createdAt is read as a plain epoch long, while lastSurveySyncAt below keeps
                    // SQL NULL as a null Long and then a null OffsetDateTime.
                    OffsetDateTime createdAt = Converters.epochToDateTime(createdAtEpoch);
                    String comment = query.getString(5);
                    String photoUri = query.getString(6);
                    String audioRecordUri = query.getString(7);
                    String dailyDataId = query.getString(8);
                    if (query.isNull(9)) {
                        lastSurveySyncEpoch = null;
                    } else {
                        lastSurveySyncEpoch = Long.valueOf(query.getLong(9));
                    }
                    if (lastSurveySyncEpoch == null) {
                        lastSurveySyncAt = null;
                    } else {
                        lastSurveySyncAt = checkInDaoImpl.getConverters().epochToDateTime(lastSurveySyncEpoch.longValue());
                    }
                    CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, createdAt, comment, photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
                    // Mood ids are read again to find the loaded moods; a null second mood id
                    // skips the lookup and leaves secondMood null.
                    String primaryMoodId = query.getString(1);
                    String secondaryMoodId = query.isNull(2) ? null : query.getString(2);
                    if (secondaryMoodId != null) {
                        secondMood = secondaryMoods.get(secondaryMoodId);
                    } else {
                        secondMood = null;
                    }
                    // All five id-keyed lookups use column 0, the same key the gathering loop
                    // used.
                    ArrayList<CustomTagEntity> customTags = customTagsById.get(query.getLong(0));
                    ArrayList<OpenAIMessageEntity> openAiMessages = openAiMessagesById.get(query.getLong(0));
                    ArrayList<ReflectTakeAwayEntity> reflectTakeAways = reflectTakeAwaysById.get(query.getLong(0));
                    CheckInHealthData checkInHealthData = healthDataById.get(query.getLong(0));
                    WeatherInfo weatherInfo = weatherInfoById.get(query.getLong(0));
                    checkInAndDetails = new CheckInAndDetails(checkIn, primaryMoods.get(primaryMoodId), secondMood, customTags, openAiMessages, reflectTakeAways, checkInHealthData, weatherInfo);
                }
                // Marked successful only after the result is built, so an exception while reading
                // still ends in a rollback.
                roomDatabase.setTransactionSuccessful();
                return checkInAndDetails;
            } finally {
                // The inner finally closes the cursor before the outer finally ends the
                // transaction.
                query.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Releases the shared query back to Room when this callable is garbage-collected; no other
     * code in this class releases it.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
