/*
 * Holds a reusable Room statement that deletes every open_ai_message row with a given check_in_id.
 * The caller binds the id to placeholder 1 after acquiring the statement.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OpenAIMessageDeleteByCheckInStatement extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM open_ai_message WHERE check_in_id = ?";
   }

   public OpenAIMessageDeleteByCheckInStatement(RoomDatabase database) {
      super(database);
   }
}
