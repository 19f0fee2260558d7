/*
 * Holds a reusable Room statement that deletes every row of the checkIns table, with no arguments
 * to bind.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCheckInsQuery extends SharedSQLiteStatement {
  public DeleteAllCheckInsQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM checkIns";
  }
}
