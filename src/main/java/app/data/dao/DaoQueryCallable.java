package app.data.dao;

import android.database.Cursor;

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
 * classId 0 loads check-ins with details, 1 deletes a Mood, and any other value reads
 * YourQuotesEntity rows. The payload is an F5.r_2 for 0 and the default branch, and a Mood for 1.
 */
public final class DaoQueryCallable implements Callable {
  public final int classId;
  public final GenericInsertDao dao;
  public final Object payload;

  public DaoQueryCallable(GenericInsertDao genericInsertDao, Object obj, int i) {
    this.classId = i;
    this.dao = genericInsertDao;
    this.payload = obj;
  }

  @Override
  public final Object call() {
    switch (this.classId) {
      case 0: {
        F5.r_2 statement = (F5.r_2) this.payload;
        CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.dao;
        F5.p_2 roomDatabase = checkInDaoImpl.database;
        roomDatabase.c();
        try {
          // This uses the same two-pass scheme as CheckInDetailsCallable, but columns are found by
          // name, so the query's column order does not matter.
          Cursor query = H5.b_2.b(roomDatabase, statement, true);
          try {
            int idIndex = H5.a_2.b(query, "id");
            int moodIdIndex = H5.a_2.b(query, "moodId");
            int secondMoodIdIndex = H5.a_2.b(query, "secondMoodId");
            int uuidIndex = H5.a_2.b(query, "uuid");
            int createdAtIndex = H5.a_2.b(query, "createdAt");
            int commentIndex = H5.a_2.b(query, "comment");
            int photoUriIndex = H5.a_2.b(query, "photoUri");
            int audioRecordUriIndex = H5.a_2.b(query, "audioRecordUri");
            int dailyDataIdIndex = H5.a_2.b(query, "dailyDataId");
            int lastSurveySyncAtIndex = H5.a_2.b(query, "lastSurveySyncAt");
            h0.a_2<String, Mood> moods = new h0.a_2<>();
            h0.a_2<String, Mood> secondMoods = new h0.a_2<>();
            h0.r_2<ArrayList<CustomTagEntity>> customTags = new h0.r_2<>();
            h0.r_2<ArrayList<OpenAIMessageEntity>> openAiMessages = new h0.r_2<>();
            h0.r_2<ArrayList<ReflectTakeAwayEntity>> reflectTakeAways = new h0.r_2<>();
            h0.r_2<CheckInHealthData> healthData = new h0.r_2<>();
            h0.r_2<WeatherInfo> weatherInfos = new h0.r_2<>();
            // First pass collects the keys of all related rows.
            while (query.moveToNext()) {
              // moodId is used as a key without a null check. Only secondMoodId is treated as
              // nullable.
              moods.put(query.getString(moodIdIndex), null);
              String secondMoodKey =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              if (secondMoodKey != null) {
                secondMoods.put(secondMoodKey, null);
              }
              // Each check-in id gets one empty list per collection, even when the id repeats.
              long customTagKey = query.getLong(idIndex);
              if (!customTags.b(customTagKey)) {
                customTags.h(new ArrayList<>(), customTagKey);
              }
              long messageKey = query.getLong(idIndex);
              if (!openAiMessages.b(messageKey)) {
                openAiMessages.h(new ArrayList<>(), messageKey);
              }
              long takeAwayKey = query.getLong(idIndex);
              if (!reflectTakeAways.b(takeAwayKey)) {
                reflectTakeAways.h(new ArrayList<>(), takeAwayKey);
              }
              // Health data and weather get null for every id, with no check first.
              healthData.h(null, query.getLong(idIndex));
              weatherInfos.h(null, query.getLong(idIndex));
            }
            // Rewinds so the second loop starts again at the first row.
            query.moveToPosition(-1);
            // The loaders must finish before the second pass reads these collections.
            checkInDaoImpl.loadPrimaryMoods(moods);
            checkInDaoImpl.loadSecondaryMoods(secondMoods);
            checkInDaoImpl.loadCustomTags(customTags);
            checkInDaoImpl.loadOpenAiMessages(openAiMessages);
            checkInDaoImpl.loadReflectTakeAways(reflectTakeAways);
            checkInDaoImpl.loadHealthData(healthData);
            checkInDaoImpl.loadWeatherInfo(weatherInfos);
            ArrayList<CheckInAndDetails> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
              long id = query.getLong(idIndex);
              String moodId = query.getString(moodIdIndex);
              String secondMoodId =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              String uuid = query.getString(uuidIndex);
              long createdAtValue = query.getLong(createdAtIndex);
              OffsetDateTime createdAt =
                  checkInDaoImpl.getDateConverter().converterTimestampToDateTime(createdAtValue);
              String comment = query.getString(commentIndex);
              String photoUri = query.getString(photoUriIndex);
              String audioRecordUri = query.getString(audioRecordUriIndex);
              String dailyDataId = query.getString(dailyDataIdIndex);
              Long lastSurveySyncAtValue;
              if (query.isNull(lastSurveySyncAtIndex)) {
                lastSurveySyncAtValue = null;
              } else {
                lastSurveySyncAtValue = query.getLong(lastSurveySyncAtIndex);
              }
              OffsetDateTime lastSurveySyncAt;
              if (lastSurveySyncAtValue == null) {
                lastSurveySyncAt = null;
              } else {
                lastSurveySyncAt =
                    checkInDaoImpl.getDateConverter().converterTimestampToDateTime(lastSurveySyncAtValue);
              }
              CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, createdAt, comment,
                  photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
              Mood mood = moods.get(query.getString(moodIdIndex));
              String secondMoodKey =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              Mood secondMood = secondMoodKey != null ? secondMoods.get(secondMoodKey) : null;
              ArrayList<CustomTagEntity> checkInTags = customTags.c(query.getLong(idIndex));
              ArrayList<OpenAIMessageEntity> checkInMessages = openAiMessages.c(query.getLong(idIndex));
              ArrayList<ReflectTakeAwayEntity> checkInTakeAways = reflectTakeAways.c(query.getLong(idIndex));
              CheckInHealthData checkInHealthData = healthData.c(query.getLong(idIndex));
              WeatherInfo weatherInfo = weatherInfos.c(query.getLong(idIndex));
              arrayList.add(new CheckInAndDetails(checkIn, mood, secondMood, checkInTags,
                  checkInMessages, checkInTakeAways, checkInHealthData, weatherInfo));
            }
            // p() is reached only after both passes complete, and k() runs in the outer finally
            // regardless.
            roomDatabase.p();
            return arrayList;
          } finally {
            query.close();
            // t() runs here after one call, unlike CheckInDetailsCallable, which leaves it to
            // finalize.
            statement.t();
          }
        } finally {
          roomDatabase.k();
        }
      }
      case 1: {
        MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.dao;
        F5.p_2 roomDatabase2 = moodDaoImpl.database;
        roomDatabase2.c();
        try {
          // Returns La.F_2.a once the delete went through without throwing.
          moodDaoImpl.deleteAdapter.e((Mood) this.payload);
          roomDatabase2.p();
          return La.F_2.a;
        } finally {
          roomDatabase2.k();
        }
      }
      default: {
        YourQuotesDaoImpl yourQuotesDaoImpl = (YourQuotesDaoImpl) this.dao;
        Database_Impl database_Impl = yourQuotesDaoImpl.database;
        F5.r_2 statement2 = (F5.r_2) this.payload;
        // Unlike case 0, this branch reads without a c(), p(), k() bracket.
        Cursor query2 = H5.b_2.b(database_Impl, statement2, false);
        try {
          // A cursor with no rows yields an empty list, never null.
          ArrayList<YourQuotesEntity> arrayList2 = new ArrayList<>(query2.getCount());
          while (query2.moveToNext()) {
            // Positions 0 to 3 depend on the column order of the getAllQuotes query in
            // YourQuotesDaoImpl.
            arrayList2.add(
                new YourQuotesEntity(
                    query2.getInt(0),
                    query2.getString(1),
                    query2.getString(2),
                    yourQuotesDaoImpl.getDateConverter().converterTimestampToDateTime(query2.getLong(3))));
          }
          return arrayList2;
        } finally {
          query2.close();
          statement2.t();
        }
      }
    }
  }
}
