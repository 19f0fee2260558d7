/*
 * Runs one of three DAO operations chosen by classId, each as a Callable for Room's coroutine
 * helpers. Case 0 rebuilds check-ins with their related records through the same two-pass scheme
 * as CheckInDetailsCallable, but it finds columns by name and releases its statement after one
 * run. Case 1 passes the Mood payload to MoodDaoImpl's updateAdapter inside a transaction. The
 * default branch maps your_quotes rows to YourQuotesEntity without a transaction, and
 * YourQuotesDaoImpl.getAllQuotes reaches it with classId 2.
 */
package app.data.dao;

import app.data.converter.Converters;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;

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
 * YourQuotesEntity rows. The payload is a RoomSQLiteQuery for 0 and the default branch, and a Mood for 1.
 */
public final class DaoQueryCallable implements Callable {
  /**
   * Selects the branch; the dao and payload must have the types that branch casts to, or call
   * throws ClassCastException.
   */
  public final int classId;
  public final GenericInsertDao dao;
  /**
   * The query branches release this query when they finish, so it must not be run again after
   * call.
   */
  public final Object payload;

  public DaoQueryCallable(GenericInsertDao genericInsertDao, Object payload, int classId) {
    this.classId = classId;
    this.dao = genericInsertDao;
    this.payload = payload;
  }

  @Override
  public final Object call() {
    switch (this.classId) {
      case 0: {
        RoomSQLiteQuery statement = (RoomSQLiteQuery) this.payload;
        CheckInDaoImpl checkInDaoImpl = (CheckInDaoImpl) this.dao;
        RoomDatabase roomDatabase = checkInDaoImpl.database;
        // The transaction covers the main query and every load call, so all of them see one
        // database state.
        roomDatabase.beginTransaction();
        try {
          Cursor query = DBUtil.query(roomDatabase, statement, true, null);
          try {
            // Looking columns up by name lets the SELECT list them in any order; a missing column
            // throws here before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int moodIdIndex = CursorUtil.getColumnIndexOrThrow(query, "moodId");
            int secondMoodIdIndex = CursorUtil.getColumnIndexOrThrow(query, "secondMoodId");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(query, "comment");
            int photoUriIndex = CursorUtil.getColumnIndexOrThrow(query, "photoUri");
            int audioRecordUriIndex = CursorUtil.getColumnIndexOrThrow(query, "audioRecordUri");
            int dailyDataIdIndex = CursorUtil.getColumnIndexOrThrow(query, "dailyDataId");
            int lastSurveySyncAtIndex = CursorUtil.getColumnIndexOrThrow(query, "lastSurveySyncAt");
            // Moods are keyed by id string, and every other map by check-in id.
            ArrayMap<String, Mood> moods = new ArrayMap<>();
            ArrayMap<String, Mood> secondMoods = new ArrayMap<>();
            LongSparseArray<ArrayList<CustomTagEntity>> customTags = new LongSparseArray<>();
            LongSparseArray<ArrayList<OpenAIMessageEntity>> openAiMessages = new LongSparseArray<>();
            LongSparseArray<ArrayList<ReflectTakeAwayEntity>> reflectTakeAways = new LongSparseArray<>();
            LongSparseArray<CheckInHealthData> healthData = new LongSparseArray<>();
            LongSparseArray<WeatherInfo> weatherInfos = new LongSparseArray<>();
            // First pass collects the keys of all related rows.
            while (query.moveToNext()) {
              moods.put(query.getString(moodIdIndex), null);
              String secondMoodKey =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              // Null second-mood ids are skipped, so the loader receives only real keys.
              if (secondMoodKey != null) {
                secondMoods.put(secondMoodKey, null);
              }
              long customTagKey = query.getLong(idIndex);
              // containsKey keeps one list per check-in even when its id appears on several rows;
              // the empty list means a check-in with no related rows reads back an empty list.
              if (!customTags.containsKey(customTagKey)) {
                customTags.put(customTagKey, new ArrayList<>());
              }
              long messageKey = query.getLong(idIndex);
              if (!openAiMessages.containsKey(messageKey)) {
                openAiMessages.put(messageKey, new ArrayList<>());
              }
              long takeAwayKey = query.getLong(idIndex);
              if (!reflectTakeAways.containsKey(takeAwayKey)) {
                reflectTakeAways.put(takeAwayKey, new ArrayList<>());
              }
              // Single-valued relations get a null slot that the load call may fill.
              healthData.put(query.getLong(idIndex), null);
              weatherInfos.put(query.getLong(idIndex), null);
            }
            // Rewinds so the build loop starts at the first row again; otherwise it would add
            // nothing.
            query.moveToPosition(-1);
            // All loads must finish before the build loop, which only reads the maps.
            checkInDaoImpl.loadPrimaryMoods(moods);
            checkInDaoImpl.loadSecondaryMoods(secondMoods);
            checkInDaoImpl.loadCustomTags(customTags);
            checkInDaoImpl.loadOpenAiMessages(openAiMessages);
            checkInDaoImpl.loadReflectTakeAways(reflectTakeAways);
            checkInDaoImpl.loadHealthData(healthData);
            checkInDaoImpl.loadWeatherInfo(weatherInfos);
            // Holds one CheckInAndDetails per row.
            ArrayList<CheckInAndDetails> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
              long id = query.getLong(idIndex);
              String moodId = query.getString(moodIdIndex);
              String secondMoodId =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              String uuid = query.getString(uuidIndex);
              long createdAtValue = query.getLong(createdAtIndex);
              OffsetDateTime createdAt =
                  Converters.epochToDateTime(createdAtValue);
              String comment = query.getString(commentIndex);
              String photoUri = query.getString(photoUriIndex);
              String audioRecordUri = query.getString(audioRecordUriIndex);
              String dailyDataId = query.getString(dailyDataIdIndex);
              Long lastSurveySyncAtValue;
              // Example: a NULL lastSurveySyncAt yields a null Long and then a null
              // OffsetDateTime, while createdAt is converted unconditionally.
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
                    Converters.epochToDateTime(lastSurveySyncAtValue);
              }
              CheckIn checkIn = new CheckIn(id, moodId, secondMoodId, uuid, createdAt, comment,
                  photoUri, audioRecordUri, dailyDataId, lastSurveySyncAt);
              // Lookups reuse the first-pass keys: moodId for the primary mood, and the check-in
              // id for the relations below.
              Mood mood = moods.get(query.getString(moodIdIndex));
              String secondMoodKey =
                  query.isNull(secondMoodIdIndex) ? null : query.getString(secondMoodIdIndex);
              // A null second-mood key means no lookup and a null second mood.
              Mood secondMood = secondMoodKey != null ? secondMoods.get(secondMoodKey) : null;
              ArrayList<CustomTagEntity> checkInTags = customTags.get(query.getLong(idIndex));
              ArrayList<OpenAIMessageEntity> checkInMessages = openAiMessages.get(query.getLong(idIndex));
              ArrayList<ReflectTakeAwayEntity> checkInTakeAways = reflectTakeAways.get(query.getLong(idIndex));
              CheckInHealthData checkInHealthData = healthData.get(query.getLong(idIndex));
              WeatherInfo weatherInfo = weatherInfos.get(query.getLong(idIndex));
              arrayList.add(new CheckInAndDetails(checkIn, mood, secondMood, checkInTags,
                  checkInMessages, checkInTakeAways, checkInHealthData, weatherInfo));
            }
            // Reached only when the whole list is built; an exception skips it, and endTransaction
            // then ends the transaction without success.
            roomDatabase.setTransactionSuccessful();
            return arrayList;
          } finally {
            // The cursor is closed and the statement released before the transaction ends, whether
            // or not building succeeded.
            query.close();
            statement.release();
          }
        } finally {
          roomDatabase.endTransaction();
        }
      }
      case 1: {
        MoodDaoImpl moodDaoImpl = (MoodDaoImpl) this.dao;
        RoomDatabase roomDatabase2 = moodDaoImpl.database;
        // If handle throws, setTransactionSuccessful is skipped and the finally block ends the
        // transaction unsuccessfully, so the update is not kept.
        roomDatabase2.beginTransaction();
        try {
          // Returns Unit.INSTANCE once the update went through without throwing.
          moodDaoImpl.updateAdapter.handle((Mood) this.payload);
          roomDatabase2.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          roomDatabase2.endTransaction();
        }
      }
      default: {
        YourQuotesDaoImpl yourQuotesDaoImpl = (YourQuotesDaoImpl) this.dao;
        Database_Impl database_Impl = yourQuotesDaoImpl.database;
        RoomSQLiteQuery statement2 = (RoomSQLiteQuery) this.payload;
        // A single read needs no transaction; the false flag asks DBUtil for the live cursor
        // instead of a copy.
        Cursor query2 = DBUtil.query(database_Impl, statement2, false, null);
        try {
          ArrayList<YourQuotesEntity> arrayList2 = new ArrayList<>(query2.getCount());
          while (query2.moveToNext()) {
            // Columns are read by position 0 to 3 as id_quote, text, author and created_at, the
            // order of the SELECT in YourQuotesDaoImpl.getAllQuotes.
            arrayList2.add(
                new YourQuotesEntity(
                    query2.getInt(0),
                    query2.getString(1),
                    query2.getString(2),
                    Converters.epochToDateTime(query2.getLong(3))));
          }
          return arrayList2;
        } finally {
          query2.close();
          // Releasing the statement here ties each instance to a single run.
          statement2.release();
        }
      }
    }
  }
}
