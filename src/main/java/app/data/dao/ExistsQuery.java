package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

import org.lanmenia.telviren.data.local.Database_Impl;

/**
 * Returns whether the first column of the first row is nonzero. An empty result gives false.
 */
public final class ExistsQuery implements Callable {
   public final CustomBookmarkToolDaoImpl dao;
   public final F5.r_2 statement;

   public ExistsQuery(CustomBookmarkToolDaoImpl dao, F5.r_2 statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public final Object call() {
      Database_Impl database = dao.database;
      F5.r_2 query = this.statement;
      Cursor cursor = H5.b_2.b(database, query, false);
      try {
         return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
      } finally {
         // Both calls run from finally, even if reading the row throws.
         cursor.close();
         query.t();
      }
   }
}
