/*
 * Reusable delete statement that removes custom bookmark tool rows whose tool_id matches one bound
 * value, compared NULL-safely with IS.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CustomBookmarkToolDeleteQuery extends SharedSQLiteStatement {
  public CustomBookmarkToolDeleteQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM custom_bookmark_tool WHERE tool_id IS (?)";
  }
}
