/*
 * Renames a custom tag using four arguments: the new name, the tagId, the same name again, and a
 * type. Because of the NOT EXISTS check, no row is updated when any tag of that type already has
 * the name, including the tag being renamed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCustomTagNameQuery extends SharedSQLiteStatement {
  public UpdateCustomTagNameQuery(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "\n"
            + "        UPDATE custom_tag SET name = ? WHERE tagId=? AND NOT EXISTS \n"
            + "        (SELECT 1 FROM custom_tag WHERE name = ? AND type = ?)\n"
            + "        ";
    return _query;
  }
}
