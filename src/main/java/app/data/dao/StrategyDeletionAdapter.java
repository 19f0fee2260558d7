/*
 * Deletes the strategy row whose id matches the given StrategyEntity. Only the id takes part in
 * the match.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public final class StrategyDeletionAdapter extends EntityDeletionOrUpdateAdapter {
  public StrategyDeletionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `strategy` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object o) {
    // Only the id is bound, so the entity's other field values have no effect on which row is
    // deleted.
    statement.bindString(1, ((StrategyEntity) o).getId());
  }
}
