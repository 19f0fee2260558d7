/*
 * Binds a wellbeing survey entity to an INSERT OR REPLACE statement, so a stored row that
 * conflicts with the new one is replaced. The DAO's converters write the times as longs, and
 * is_deleted is stored as 1 or 0.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyInsertAdapter extends EntityInsertionAdapter {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyInsertAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL: id 0 inserts a NULL key, while id 12 inserts 12. For an
    // integer primary key column, SQLite then assigns a fresh rowid.
    return "INSERT OR REPLACE INTO `wellbeing_survey` (`id`,`uuid`,`created_at`,`last_sync_date`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUuid());
    statement.bindLong(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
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
  }
}
