/*
 * Loads check-ins together with their moods, tags, messages, take-aways, health data and weather
 * in one transaction, and returns them as a list of CheckInAndDetails. The cursor is walked twice.
 * The first pass gathers the key of every related record into maps, the CheckInDaoImpl load
 * methods are then handed those maps, and the second pass builds each CheckIn from the row and
 * takes its related values out of the maps by the same keys. Columns are read by position, so the
 * query must return id, moodId, secondMoodId, uuid, createdAt, comment, photoUri, audioRecordUri,
 * dailyDataId and lastSurveySyncAt in that order.
 */
package app.data.dao;

import app.data.converter.Converters;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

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

public final class CheckInDetailsCallable implements Callable {
  /**
   * DAO that supplies the database and the load methods that receive the key maps.
   */
  public final CheckInDaoImpl checkInDao;

  /**
   * Owned by this callable: call never releases it, so the same bound query can run on every call.
   */
  public final RoomSQLiteQuery roomQuery;

  public CheckInDetailsCallable(CheckInDaoImpl checkInDao, RoomSQLiteQuery roomQuery) {
    this.checkInDao = checkInDao;
    this.roomQuery = roomQuery;
  }

  @Override
  public final Object call() {
      final CheckInDaoImpl _this = this.checkInDao;
      final RoomDatabase _db = _this.database;
      // One transaction spans the main query and every load call, so all of them see the same
      // database state.
      _db.beginTransaction();
      try {
          // With the copy flag true, DBUtil may return an in-memory copy of the rows instead of
          // the live cursor; no cancellation signal is passed.
          final Cursor _cursor = DBUtil.query(_db, this.roomQuery, true, null);
          try {
              // Two separate mood maps keyed by mood id string, one for the primary mood column
              // and one for the optional second mood.
              final ArrayMap<String, Mood> _collection_Mood = new ArrayMap<>();
              final ArrayMap<String, Mood> _collection_Mood_1 = new ArrayMap<>();
              // Keyed by check-in id: list-valued relations hold one list per check-in, and
              // single-valued ones hold a slot that starts as null.
              final LongSparseArray<ArrayList<CustomTagEntity>> _collection_CustomTagEntity = new LongSparseArray<>();
              final LongSparseArray<ArrayList<OpenAIMessageEntity>> _collection_OpenAIMessageEntity = new LongSparseArray<>();
              final LongSparseArray<ArrayList<ReflectTakeAwayEntity>> _collection_ReflectTakeAwayEntity = new LongSparseArray<>();
              final LongSparseArray<CheckInHealthData> _collection_CheckInHealthData = new LongSparseArray<>();
              final LongSparseArray<WeatherInfo> _collection_WeatherInfo = new LongSparseArray<>();
              // First pass collects the keys of all related rows.
              while (_cursor.moveToNext()) {
                  final String _tmpKey = _cursor.getString(1);
                  // A repeated mood id only overwrites the same null slot, so each id appears once
                  // in the map handed to the loader.
                  _collection_Mood.put(_tmpKey, null);
                  final String _tmpKey_1;
                  if (_cursor.isNull(2)) {
                      _tmpKey_1 = null;
                  } else {
                      _tmpKey_1 = _cursor.getString(2);
                  }
                  // A null second mood is kept out of the map, so the loader receives only real
                  // ids.
                  if (_tmpKey_1 != null) {
                      _collection_Mood_1.put(_tmpKey_1, null);
                  }
                  final long _tmpKey_2 = _cursor.getLong(0);
                  // The containsKey check keeps the first list when the same check-in id shows up
                  // on several rows; storing an empty list up front means a check-in with no tags
                  // reads back an empty list, not null.
                  if (!_collection_CustomTagEntity.containsKey(_tmpKey_2)) {
                      _collection_CustomTagEntity.put( _tmpKey_2, new ArrayList<CustomTagEntity>());
                  }
                  final long _tmpKey_3 = _cursor.getLong(0);
                  if (!_collection_OpenAIMessageEntity.containsKey(_tmpKey_3)) {
                      _collection_OpenAIMessageEntity.put( _tmpKey_3, new ArrayList<OpenAIMessageEntity>());
                  }
                  final long _tmpKey_4 = _cursor.getLong(0);
                  if (!_collection_ReflectTakeAwayEntity.containsKey(_tmpKey_4)) {
                      _collection_ReflectTakeAwayEntity.put( _tmpKey_4, new ArrayList<ReflectTakeAwayEntity>());
                  }
                  final long _tmpKey_5 = _cursor.getLong(0);
                  // Health data and weather are one per check-in, so a null placeholder is enough;
                  // a duplicate id just sets the slot to null again before any loading.
                  _collection_CheckInHealthData.put( _tmpKey_5, null);
                  final long _tmpKey_6 = _cursor.getLong(0);
                  _collection_WeatherInfo.put( _tmpKey_6, null);
              }
              // Rewinds to before the first row; without this the second loop would see no rows
              // and return an empty list.
              _cursor.moveToPosition(-1);
              // Every load runs after the key pass and before the build loop, because the build
              // loop only reads from the maps.
              _this.loadPrimaryMoods(_collection_Mood);
              _this.loadSecondaryMoods(_collection_Mood_1);
              _this.loadCustomTags(_collection_CustomTagEntity);
              _this.loadOpenAiMessages(_collection_OpenAIMessageEntity);
              _this.loadReflectTakeAways(_collection_ReflectTakeAwayEntity);
              _this.loadHealthData(_collection_CheckInHealthData);
              _this.loadWeatherInfo(_collection_WeatherInfo);
              // Sized to the row count, since exactly one CheckInAndDetails is added per row.
              final ArrayList<CheckInAndDetails> _result = new ArrayList<CheckInAndDetails>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                  final CheckInAndDetails _item;
                  final CheckIn _tmpCheckIn;
                  final long _tmpId = _cursor.getLong(0);
                  final String _tmpMoodId = _cursor.getString(1);
                  final String _tmpSecondMoodId = _cursor.isNull(2) ? null : _cursor.getString(2);
                  final String _tmpUuid = _cursor.getString(3);
                  final long _tmpCreatedAtValue = _cursor.getLong(4);
                  final OffsetDateTime _tmpCreatedAt = Converters.epochToDateTime(_tmpCreatedAtValue);
                  final String _tmpComment = _cursor.getString(5);
                  final String _tmpPhotoUri = _cursor.getString(6);
                  final String _tmpAudioRecordUri = _cursor.getString(7);
                  final String _tmpDailyDataId = _cursor.getString(8);
                  final Long _tmpLastSurveySyncAtValue;
                  // Example: a NULL lastSurveySyncAt gives a null Long and then a null
                  // OffsetDateTime, so that CheckIn carries no sync time; createdAt is converted
                  // with no such check.
                  if (_cursor.isNull(9)) {
                      _tmpLastSurveySyncAtValue = null;
                  } else {
                      _tmpLastSurveySyncAtValue = _cursor.getLong(9);
                  }
                  final OffsetDateTime _tmpLastSurveySyncAt;
                  if (_tmpLastSurveySyncAtValue == null) {
                      _tmpLastSurveySyncAt = null;
                  } else {
                      _tmpLastSurveySyncAt = Converters.epochToDateTime(_tmpLastSurveySyncAtValue);
                  }
                  _tmpCheckIn = new CheckIn(_tmpId,_tmpMoodId,_tmpSecondMoodId,_tmpUuid,_tmpCreatedAt,_tmpComment,_tmpPhotoUri,_tmpAudioRecordUri,_tmpDailyDataId,_tmpLastSurveySyncAt);
                  final Mood _tmpFirstMood;
                  final String _tmpKey_7;
                  _tmpKey_7 = _cursor.getString(1);
                  // Uses the same moodId that served as the key in the first pass; the result is
                  // whatever the map holds after loading, or null.
                  _tmpFirstMood = _collection_Mood.get(_tmpKey_7);
                  final Mood _tmpSecondMood;
                  final String _tmpKey_8;
                  if (_cursor.isNull(2)) {
                      _tmpKey_8 = null;
                  } else {
                      _tmpKey_8 = _cursor.getString(2);
                  }
                  // No lookup for a null second mood, matching the key pass that never stored one.
                  if (_tmpKey_8 != null) {
                      _tmpSecondMood = _collection_Mood_1.get(_tmpKey_8);
                  } else {
                      _tmpSecondMood = null;
                  }
                  final ArrayList<CustomTagEntity> _tmpCustomTagsCollection;
                  final long _tmpKey_9;
                  _tmpKey_9 = _cursor.getLong(0);
                  // These five lookups all use the check-in id from column 0, the key shared by
                  // every list-valued and single-valued map.
                  _tmpCustomTagsCollection = _collection_CustomTagEntity.get(_tmpKey_9);
                  final ArrayList<OpenAIMessageEntity> _tmpOpenAiMessagesCollection;
                  final long _tmpKey_10;
                  _tmpKey_10 = _cursor.getLong(0);
                  _tmpOpenAiMessagesCollection = _collection_OpenAIMessageEntity.get(_tmpKey_10);
                  final ArrayList<ReflectTakeAwayEntity> _tmpReflectTakeAwaysCollection;
                  final long _tmpKey_11;
                  _tmpKey_11 = _cursor.getLong(0);
                  _tmpReflectTakeAwaysCollection = _collection_ReflectTakeAwayEntity.get(_tmpKey_11);
                  final CheckInHealthData _tmpCheckInHealthData;
                  final long _tmpKey_12;
                  _tmpKey_12 = _cursor.getLong(0);
                  _tmpCheckInHealthData = _collection_CheckInHealthData.get(_tmpKey_12);
                  final WeatherInfo _tmpWeatherInfo;
                  final long _tmpKey_13;
                  _tmpKey_13 = _cursor.getLong(0);
                  _tmpWeatherInfo = _collection_WeatherInfo.get(_tmpKey_13);
                  _item = new CheckInAndDetails(_tmpCheckIn,_tmpFirstMood,_tmpSecondMood,_tmpCustomTagsCollection,_tmpOpenAiMessagesCollection,_tmpReflectTakeAwaysCollection,_tmpCheckInHealthData,_tmpWeatherInfo);
                  _result.add(_item);
              }
              // Reached only after the whole list is built; if any step throws, endTransaction
              // ends the transaction without success.
              _db.setTransactionSuccessful();
              return _result;
          } finally {
              // Closed before the transaction ends, on both success and failure.
              _cursor.close();
          }
      } finally {
          _db.endTransaction();
      }
  }

  @Override
  public final void finalize() {
      // Returns the query to Room's pool only when this callable is finalized, since call keeps
      // reusing it.
      this.roomQuery.release();
  }
}
