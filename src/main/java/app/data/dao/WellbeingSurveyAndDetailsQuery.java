/*
 * Builds the same survey-with-scores list as WellbeingSurveyAndDetailsCallable, but serves
 * observeSurveys, whose Room flow can run it again each time an observed table changes. Each run
 * first gathers the survey ids and fills their score lists through loadScoresForSurveys, then maps
 * the rows. Because of the repeated runs, only the cursor is closed after each run, and the query
 * is released in finalize.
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
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyAndDetails;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity;

public final class WellbeingSurveyAndDetailsQuery implements Callable {
   public final WellbeingSurveyDaoImpl daoImpl;
   public final RoomSQLiteQuery statement;

   public WellbeingSurveyAndDetailsQuery(WellbeingSurveyDaoImpl daoImpl, RoomSQLiteQuery statement) {
      this.daoImpl = daoImpl;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      WellbeingSurveyDaoImpl daoImpl = this.daoImpl;
      Cursor cursor = DBUtil.query(daoImpl.database, this.statement, true, null);
      ArrayList list;
      try {
         LongSparseArray<ArrayList<WellbeingSurveyScoreEntity>> scoresBySurvey = new LongSparseArray<>();

         while (cursor.moveToNext()) {
            long surveyId = cursor.getLong(0);
            // The check keeps one list per survey id even if the query returns the same id more
            // than once.
            if (!scoresBySurvey.containsKey(surveyId)) {
               scoresBySurvey.put( surveyId, new ArrayList<>());
            }
         }

         // This rewinds the cursor so the mapping loop sees every row again from the start.
         cursor.moveToPosition(-1);
         // The score lists are filled in one batched query before any WellbeingSurveyAndDetails is
         // built.
         daoImpl.loadScoresForSurveys(scoresBySurvey);
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            String uuid = cursor.getString(1);
            long createdAtEpoch = cursor.getLong(2);
            daoImpl.getConverters();
            OffsetDateTime createdAt = Converters.epochToDateTime(createdAtEpoch);
            OffsetDateTime lastSyncDate = null;
            Long lastSyncEpoch;
            // A NULL sync time stays null instead of being read as epoch 0.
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
            // Any nonzero stored value marks the survey as deleted.
            if (cursor.getInt(4) != 0) {
               isDeleted = true;
            } else {
               isDeleted = false;
            }

            WellbeingSurveyEntity entity = new WellbeingSurveyEntity(id, uuid, createdAt, lastSyncDate, isDeleted);
            // The key was inserted in the first pass, so the lookup always finds a list. The list
            // may be empty.
            ArrayList<WellbeingSurveyScoreEntity> scores = scoresBySurvey.get(cursor.getLong(0));
            list.add(new WellbeingSurveyAndDetails(entity, scores));
         }
      } finally {
         // The statement is not released here, so the flow can execute it again on the next table
         // change.
         cursor.close();
      }
      return list;
   }

   @Override
   public final void finalize() {
      // Releases the query back to Room once this callable is no longer reachable.
      this.statement.release();
   }
}
