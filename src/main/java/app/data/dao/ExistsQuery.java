/*
 * Runs a prepared query and reports whether the first column of the first row is nonzero. A value
 * of 3 gives TRUE, 0 gives FALSE, and an empty result also gives FALSE. The query is released
 * after use, so each instance serves one call.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;

public final class ExistsQuery implements Callable {
   public final CustomBookmarkToolDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ExistsQuery(CustomBookmarkToolDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Database_Impl database = dao.__db;
      RoomSQLiteQuery query = this.statement;
      Cursor cursor = DBUtil.query(database, query, false, null);
      try {
         return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
      } finally {
         cursor.close();
         query.release();
      }
   }
}
