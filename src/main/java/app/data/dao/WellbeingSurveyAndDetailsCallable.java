/*
 * Loads survey rows together with their score rows in a single call. It walks the cursor twice.
 * The first pass collects the distinct survey ids as keys of a LongSparseArray, each mapped to an
 * empty list. loadScoresForSurveys then fills all those lists through one batched lookup. The
 * second pass builds each WellbeingSurveyEntity and pairs it with its list. The cursor is closed
 * and the query released in finally.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public final class WellbeingSurveyAndDetailsCallable implements Callable {
   public final WellbeingSurveyDaoImpl daoImpl;
   public final RoomSQLiteQuery statement;

   public WellbeingSurveyAndDetailsCallable(WellbeingSurveyDaoImpl daoImpl, RoomSQLiteQuery statement) {
      this.daoImpl = daoImpl;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      WellbeingSurveyDaoImpl daoImpl = this.daoImpl;
      Database_Impl database = daoImpl.database;
      RoomSQLiteQuery statement = this.statement;
      Cursor cursor = DBUtil.query(database, statement, true, null);
      ArrayList list;
      try {
         LongSparseArray<ArrayList<WellbeingSurveyScoreEntity>> scoresBySurvey = new LongSparseArray<>();

         while (cursor.moveToNext()) {
            long surveyId = cursor.getLong(0);
            // Duplicate ids map to a single list, so each survey's scores are fetched only once.
            if (!scoresBySurvey.containsKey(surveyId)) {
               scoresBySurvey.put( surveyId, new ArrayList<>());
            }
         }

         // Position -1 is before the first row, so the second loop starts again at row 0.
         cursor.moveToPosition(-1);
         // This must run before the second pass, because that pass reads the lists it fills.
         daoImpl.loadScoresForSurveys(scoresBySurvey);
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            String uuid = cursor.getString(1);
            long createdAtEpoch = cursor.getLong(2);
            // The call caches the converter on the DAO; the conversion itself is a static method.
            daoImpl.getConverters();
            OffsetDateTime createdAt = Converters.epochToDateTime(createdAtEpoch);
            OffsetDateTime lastSyncDate = null;
            Long lastSyncEpoch;
            // A NULL last_sync_date leaves lastSyncDate null; getLong would have returned 0 for
            // it.
            if (cursor.isNull(3)) {
               lastSyncEpoch = null;
            } else {
               lastSyncEpoch = cursor.getLong(3);
            }

            if (lastSyncEpoch != null) {
               daoImpl.getConverters();
               lastSyncDate = Converters.epochToDateTime(lastSyncEpoch);
            }

            boolean isDeleted;
            // is_deleted is stored as an integer, and any nonzero value means deleted.
            if (cursor.getInt(4) != 0) {
               isDeleted = true;
            } else {
               isDeleted = false;
            }

            WellbeingSurveyEntity entity = new WellbeingSurveyEntity(id, uuid, createdAt, lastSyncDate, isDeleted);
            // Every id got a list in the first pass, and loadScoresForSurveys only adds to lists
            // that already exist. So this value is never null, though it is empty for a survey
            // with no scores.
            ArrayList<WellbeingSurveyScoreEntity> scores = scoresBySurvey.get(cursor.getLong(0));
            list.add(new WellbeingSurveyAndDetails(entity, scores));
         }
      } finally {
         cursor.close();
         // The query is released here, so it is used for only this one read.
         statement.release();
      }
      return list;
   }
}
