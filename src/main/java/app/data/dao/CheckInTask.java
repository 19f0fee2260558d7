/*
 * Runs one of three database jobs picked by taskId, casting dao and argument to whatever that job
 * needs. Task 0 reads every check-in a query returns and builds a list of CheckInAndDetails,
 * collecting relation keys into maps first so that each relation is loaded in one batch. Task 1
 * updates an OpenAI message, and every other id updates a quote, each inside its own transaction.
 * Callers must pair taskId with a matching dao and argument, or the casts throw
 * ClassCastException.
 */
package app.data.dao;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;

import android.database.Cursor;

import app.data.converter.Converters;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CheckIn;
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails;
import org.lanmenia.telviren.data.local.entity.CheckInHealthData;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.Mood;
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity;
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity;

public final class CheckInTask implements Callable<Object> {
    /**
     * Selects the branch in call: 0 for the check-in list query, 1 for the message update, any
     * other value for the quote update.
     */
    public final int taskId;
    public final GenericInsertDao dao;
    /**
     * A RoomSQLiteQuery for task 0 and an entity for the other tasks; its type has to match the
     * task.
     */
    public final Object argument;

    public CheckInTask(GenericInsertDao dao, Object argument, int taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0: {
                CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.dao;
                Database_Impl database_Impl = checkInDaoImpl.database;
                RoomSQLiteQuery statement = (RoomSQLiteQuery) this.argument;
                // No transaction is begun in this branch; the cursor query and each loader call
                // run as they are issued.
                Cursor query = DBUtil.query(database_Impl, statement, true, null);
                try {
                    // Columns are found by name, so the query may select them in any order, but a
                    // missing column throws IllegalArgumentException here.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    final int moodIdIndex = CursorUtil.getColumnIndexOrThrow(query, "moodId");
                    final int secondMoodIdIndex = CursorUtil.getColumnIndexOrThrow(query, "secondMoodId");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int commentIndex = CursorUtil.getColumnIndexOrThrow(query, "comment");
                    int photoUriIndex = CursorUtil.getColumnIndexOrThrow(query, "photoUri");
                    int audioRecordUriIndex = CursorUtil.getColumnIndexOrThrow(query, "audioRecordUri");
                    int dailyDataIdIndex = CursorUtil.getColumnIndexOrThrow(query, "dailyDataId");
                    int lastSurveySyncAtIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSurveySyncAt");
                    // Mood maps are keyed by mood id and the rest by check-in id; list tables
                    // start with empty lists, single-value tables with null.
                    final ArrayMap<String, Mood> primaryMoods = new ArrayMap<>();
                    final ArrayMap<String, Mood> secondaryMoods = new ArrayMap<>();
                    final LongSparseArray<ArrayList<CustomTagEntity>> customTagsById = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<OpenAIMessageEntity>> openAiMessagesById = new LongSparseArray<>();
                    final LongSparseArray<ArrayList<ReflectTakeAwayEntity>> reflectTakeAwaysById = new LongSparseArray<>();
                    final LongSparseArray<CheckInHealthData> healthDataById = new LongSparseArray<>();
                    final LongSparseArray<WeatherInfo> weatherInfoById = new LongSparseArray<>();
                    // Collect the keys of every relation so they can be loaded in bulk
                    while (query.moveToNext()) {
                        // Duplicate mood ids collapse to one key, and a null second mood id is
                        // never registered.
                        primaryMoods.put(query.getString(moodIdIndex), null);
                        String rowSecondMoodId = query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
                        if (rowSecondMoodId != null) {
                            secondaryMoods.put(rowSecondMoodId, null);
                        }
                        long customTagsKey = query.getLong(idIndex);
                        // The guard keeps a single list per check-in id when the id repeats across
                        // rows.
                        if (!customTagsById.containsKey(customTagsKey)) {
                            customTagsById.put(customTagsKey, new ArrayList<>());
                        }
                        long messagesKey = query.getLong(idIndex);
                        if (!openAiMessagesById.containsKey(messagesKey)) {
                            openAiMessagesById.put(messagesKey, new ArrayList<>());
                        }
                        long takeAwaysKey = query.getLong(idIndex);
                        if (!reflectTakeAwaysById.containsKey(takeAwaysKey)) {
                            reflectTakeAwaysById.put(takeAwaysKey, new ArrayList<>());
                        }
                        // Single-value relations only get a null placeholder for the loader to
                        // fill.
                        healthDataById.put(query.getLong(idIndex), null);
                        weatherInfoById.put(query.getLong(idIndex), null);
                    }
                    // Rewinding is required because the build loop below uses moveToNext; without
                    // it that loop would find no rows left.
                    query.moveToPosition(-1);
                    // Each loader receives its placeholder map, and the lookups below read
                    // whatever the maps hold afterwards; a key still mapped to null gives a null
                    // relation.
                    checkInDaoImpl.loadPrimaryMoods(primaryMoods);
                    checkInDaoImpl.loadSecondaryMoods(secondaryMoods);
                    checkInDaoImpl.loadCustomTags(customTagsById);
                    checkInDaoImpl.loadOpenAiMessages(openAiMessagesById);
                    checkInDaoImpl.loadReflectTakeAways(reflectTakeAwaysById);
                    checkInDaoImpl.loadHealthData(healthDataById);
                    checkInDaoImpl.loadWeatherInfo(weatherInfoById);
                    // Sized to the row count; an empty result gives an empty list, not null.
                    final ArrayList<CheckInAndDetails> checkIns = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long id = query.getLong(idIndex);
                        String moodId = query.getString(moodIdIndex);
                        String secondMoodId = query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
                        String uuid = query.getString(uuidIndex);
                        long createdAtEpoch = query.getLong(createdAtIndex);
                        checkInDaoImpl.getConverters();
                        OffsetDateTime createdAt = Converters.epochToDateTime(createdAtEpoch);
                        String comment = query.getString(commentIndex);
                        String photoUri = query.getString(photoUriIndex);
                        String audioRecordUri = query.getString(audioRecordUriIndex);
                        String dailyDataId = query.getString(dailyDataIdIndex);
                        // SQL NULL in lastSurveySyncAt stays null through the conversion, whereas
                        // createdAt is always read as a long.
                        Long lastSurveySyncEpoch = query.isNull(lastSurveySyncAtIndex) ? null : Long.valueOf(query.getLong(lastSurveySyncAtIndex));
                        OffsetDateTime lastSurveySyncAt;
                        if (lastSurveySyncEpoch == null) {
                            lastSurveySyncAt = null;
                        } else {
                            lastSurveySyncAt = checkInDaoImpl.getConverters().epochToDateTime(lastSurveySyncEpoch.longValue());
                        }
                        CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, createdAt, comment, photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
                        // A null second mood id skips the map lookup and yields a null secondMood.
                        Mood mood = primaryMoods.get(query.getString(moodIdIndex));
                        Mood secondMood = (query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex)) != null ? secondaryMoods.get(query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex)) : null;
                        // The list object stored in each table goes straight into the result, so
                        // two rows with the same id share one list instance.
                        ArrayList<CustomTagEntity> customTags = customTagsById.get(query.getLong(idIndex));
                        ArrayList<OpenAIMessageEntity> openAiMessages = openAiMessagesById.get(query.getLong(idIndex));
                        ArrayList<ReflectTakeAwayEntity> reflectTakeAways = reflectTakeAwaysById.get(query.getLong(idIndex));
                        checkIns.add(new CheckInAndDetails(checkIn, mood, secondMood, customTags, openAiMessages, reflectTakeAways, healthDataById.get(query.getLong(idIndex)), weatherInfoById.get(query.getLong(idIndex))));
                    }
                    return checkIns;
                } finally {
                    // The cursor is closed and the query released whether building succeeds or
                    // throws, so this callable's query can be used only once.
                    query.close();
                    statement.release();
                }
            }
            case 1: {
                OpenAIMessageDao_Impl openAIMessageDao_Impl = (OpenAIMessageDao_Impl) this.dao;
                RoomDatabase roomDatabase = openAIMessageDao_Impl.database;
                // The update runs in its own transaction; endTransaction rolls it back if handle
                // throws.
                roomDatabase.beginTransaction();
                try {
                    // argument must be an OpenAIMessageEntity for task 1.
                    openAIMessageDao_Impl.messageUpdateAdapter.handle((OpenAIMessageEntity) this.argument);
                    roomDatabase.setTransactionSuccessful();
                    // Returns the fixed value Unit.INSTANCE, not the updated entity.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                // Any taskId other than 0 or 1 ends up here, so an unknown id is treated as a
                // quote update.
                YourQuotesDaoImpl yourQuotesDaoImpl = (YourQuotesDaoImpl) this.dao;
                RoomDatabase roomDatabase2 = yourQuotesDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    yourQuotesDaoImpl.changeAdapter.handle((YourQuotesEntity) this.argument);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            }
        }
    }
}
