/*
 * Inserts a StrategyCategoryEntity into strategy_category through Room, binding title and then
 * description as strings. A row that would break a constraint is skipped without an error.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.StrategyCategoryEntity;

public final class StrategyCategoryInsertionAdapter extends EntityInsertionAdapter {
  public StrategyCategoryInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR IGNORE INTO `strategy_category` (`title`,`description`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    final StrategyCategoryEntity entity = (StrategyCategoryEntity) o;
    // Positions 1 and 2 follow the column list in createQuery and must change with it.
    statement.bindString(1, entity.getTitle());
    statement.bindString(2, entity.getDescription());
  }
}
