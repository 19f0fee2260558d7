package app.data.dao;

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

/**
 * Runs one of three jobs chosen by taskId: 0 reads all matching check-ins with details, 1 updates
 * an OpenAI message, and any other value deletes a quote. dao and argument must suit the branch or
 * the casts fail.
 */
public final class CheckInTask implements Callable<Object> {
    public final int taskId;
    public final GenericInsertDao dao;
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
                Database_Impl database_Impl = checkInDaoImpl.__db;
                F5.r_2 statement = (F5.r_2) this.argument;
                // Unlike the other branches and the single-row query, this read makes no c(), p()
                // or k() calls.
                Cursor query = H5.b_2.b(database_Impl, statement, true);
                try {
                    // Indices are resolved from column names once, before either loop, and reused
                    // for every row.
                    final int idIndex = H5.a_2.b(query, "id");
                    final int moodIdIndex = H5.a_2.b(query, "moodId");
                    final int secondMoodIdIndex = H5.a_2.b(query, "secondMoodId");
                    int uuidIndex = H5.a_2.b(query, "uuid");
                    int createdAtIndex = H5.a_2.b(query, "createdAt");
                    int commentIndex = H5.a_2.b(query, "comment");
                    int photoUriIndex = H5.a_2.b(query, "photoUri");
                    int audioRecordUriIndex = H5.a_2.b(query, "audioRecordUri");
                    int dailyDataIdIndex = H5.a_2.b(query, "dailyDataId");
                    int lastSurveySyncAtIndex = H5.a_2.b(query, "lastSurveySyncAt");
                    final h0.a_2<String, Mood> primaryMoods = new h0.a_2<>();
                    final h0.a_2<String, Mood> secondaryMoods = new h0.a_2<>();
                    final h0.r_2<ArrayList<CustomTagEntity>> customTagsById = new h0.r_2<>();
                    final h0.r_2<ArrayList<OpenAIMessageEntity>> openAiMessagesById = new h0.r_2<>();
                    final h0.r_2<ArrayList<ReflectTakeAwayEntity>> reflectTakeAwaysById = new h0.r_2<>();
                    final h0.r_2<CheckInHealthData> healthDataById = new h0.r_2<>();
                    final h0.r_2<WeatherInfo> weatherInfoById = new h0.r_2<>();
                    // Collect the keys of every relation so they can be loaded in bulk
                    while (query.moveToNext()) {
                        primaryMoods.put(query.getString(moodIdIndex), null);
                        String rowSecondMoodId = query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
                        if (rowSecondMoodId != null) {
                            secondaryMoods.put(rowSecondMoodId, null);
                        }
                        // A list is created only for an id not yet present. If two rows carry the
                        // same id, both results share the same list objects.
                        long customTagsKey = query.getLong(idIndex);
                        if (!customTagsById.b(customTagsKey)) {
                            customTagsById.h(new ArrayList<>(), customTagsKey);
                        }
                        long messagesKey = query.getLong(idIndex);
                        if (!openAiMessagesById.b(messagesKey)) {
                            openAiMessagesById.h(new ArrayList<>(), messagesKey);
                        }
                        long takeAwaysKey = query.getLong(idIndex);
                        if (!reflectTakeAwaysById.b(takeAwaysKey)) {
                            reflectTakeAwaysById.h(new ArrayList<>(), takeAwaysKey);
                        }
                        // One slot per id, so putting null again for a repeated id changes
                        // nothing.
                        healthDataById.h(null, query.getLong(idIndex));
                        weatherInfoById.h(null, query.getLong(idIndex));
                    }
                    // Rewinds so the second loop visits every row again, after the loaders have
                    // filled the maps.
                    query.moveToPosition(-1);
                    checkInDaoImpl.loadPrimaryMoods(primaryMoods);
                    checkInDaoImpl.loadSecondaryMoods(secondaryMoods);
                    checkInDaoImpl.loadCustomTags(customTagsById);
                    checkInDaoImpl.loadOpenAiMessages(openAiMessagesById);
                    checkInDaoImpl.loadReflectTakeAways(reflectTakeAwaysById);
                    checkInDaoImpl.loadHealthData(healthDataById);
                    checkInDaoImpl.loadWeatherInfo(weatherInfoById);
                    // One result per row, in cursor order; an empty cursor returns an empty list.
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
                        // A NULL lastSurveySyncAt stays null instead of being converted.
                        Long lastSurveySyncEpoch = query.isNull(lastSurveySyncAtIndex) ? null : Long.valueOf(query.getLong(lastSurveySyncAtIndex));
                        OffsetDateTime lastSurveySyncAt;
                        if (lastSurveySyncEpoch == null) {
                            lastSurveySyncAt = null;
                        } else {
                            lastSurveySyncAt = checkInDaoImpl.getConverters().epochToDateTime(lastSurveySyncEpoch.longValue());
                        }
                        CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, createdAt, comment, photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
                        Mood mood = primaryMoods.get(query.getString(moodIdIndex));
                        // A NULL secondMoodId gives a null second mood without a map lookup.
                        Mood secondMood = (query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex)) != null ? secondaryMoods.get(query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex)) : null;
                        ArrayList<CustomTagEntity> customTags = customTagsById.c(query.getLong(idIndex));
                        ArrayList<OpenAIMessageEntity> openAiMessages = openAiMessagesById.c(query.getLong(idIndex));
                        ArrayList<ReflectTakeAwayEntity> reflectTakeAways = reflectTakeAwaysById.c(query.getLong(idIndex));
                        checkIns.add(new CheckInAndDetails(checkIn, mood, secondMood, customTags, openAiMessages, reflectTakeAways, healthDataById.c(query.getLong(idIndex)), weatherInfoById.c(query.getLong(idIndex))));
                    }
                    return checkIns;
                } finally {
                    // The statement goes to t() right after each read. The single-row query does
                    // this only on finalize.
                    query.close();
                    statement.t();
                }
            }
            case 1: {
                OpenAIMessageDao_Impl openAIMessageDao_Impl = (OpenAIMessageDao_Impl) this.dao;
                F5.p_2 roomDatabase = openAIMessageDao_Impl.__db;
                roomDatabase.c();
                try {
                    openAIMessageDao_Impl.__updateAdapterOfOpenAIMessageEntity_1.e((OpenAIMessageEntity) this.argument);
                    roomDatabase.p();
                    // Returns the fixed value La.F_2.a, not the updated entity.
                    return La.F_2.a;
                } finally {
                    roomDatabase.k();
                }
            }
            default: {
                YourQuotesDaoImpl yourQuotesDaoImpl = (YourQuotesDaoImpl) this.dao;
                F5.p_2 roomDatabase2 = yourQuotesDaoImpl.__db;
                roomDatabase2.c();
                try {
                    // A throw from e skips p(), but k() still runs.
                    yourQuotesDaoImpl.__deletionAdapterOfYourQuotesEntity.e((YourQuotesEntity) this.argument);
                    roomDatabase2.p();
                    return La.F_2.a;
                } finally {
                    roomDatabase2.k();
                }
            }
        }
    }
}
