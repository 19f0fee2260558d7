/*
 * Shared delete statement that removes every reflect_take_away row whose check_in_id equals its
 * single bound argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteReflectTakeAwayQuery extends SharedSQLiteStatement {
  public DeleteReflectTakeAwayQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM reflect_take_away WHERE check_in_id = ?";
    return _query;
  }
}
