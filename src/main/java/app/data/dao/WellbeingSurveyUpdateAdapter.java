/*
 * Binds a wellbeing survey entity to an UPDATE OR REPLACE statement that rewrites every column of
 * the row whose id equals the entity's id. The same id fills both the SET and the WHERE positions,
 * so the key never changes. A uniqueness conflict with another row deletes that other row.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyUpdateAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE OR REPLACE `wellbeing_survey` SET `id` = ?,`uuid` = ?,`created_at` = ?,`last_sync_date` = ?,`is_deleted` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUuid());
    statement.bindLong(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
    // A null last sync date clears the column to NULL instead of being passed to the converter.
    if (entity.getLastSyncDate() == null) {
      _tmp = null;
    } else {
      _tmp = dao.getConverters().toEpochSeconds(entity.getLastSyncDate());
    }
    if (_tmp == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, _tmp);
    }
    final int _tmp_1 = entity.isDeleted() ? 1 : 0;
    statement.bindLong(5, (long) _tmp_1);
    statement.bindLong(6, entity.getId());
  }
}
