/*
 * Deletes one message by id through the DAO's shared delete statement, inside a transaction, and
 * returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable<Unit> {
   public final OpenAIMessageDao_Impl dao;
   public final long id;

   public DeleteByIdCallable(OpenAIMessageDao_Impl dao, long id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Unit call() {
      OpenAIMessageDao_Impl dao = this.dao;
      SharedSQLiteStatement deleteQuery = dao.messageDeleteQuery;
      RoomDatabase database = dao.database;
      // The compiled statement is borrowed from the shared statement and handed back in the outer
      // finally, even if the delete throws. bindLong fills the first placeholder, since
      // placeholders are numbered from 1.
      SupportSQLiteStatement statement = deleteQuery.acquire();
      statement.bindLong(1, id);
      Unit result;
      try {
         database.beginTransaction();
         try {
            // An id with no matching row deletes nothing, and the transaction still commits.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         deleteQuery.release(statement);
      }
      return result;
   }
}
