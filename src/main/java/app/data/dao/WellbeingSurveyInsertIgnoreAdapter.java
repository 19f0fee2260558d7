/*
 * Binds a wellbeing survey entity to an INSERT OR IGNORE statement, so a row that conflicts with a
 * stored one is skipped without error and the stored row stays as it was.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyInsertIgnoreAdapter extends EntityInsertionAdapter {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyInsertIgnoreAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // nullif binds an id of 0 as NULL, so the database can assign the key; any other id is
    // inserted as given.
    return "INSERT OR IGNORE INTO `wellbeing_survey` (`id`,`uuid`,`created_at`,`last_sync_date`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getUuid());
    statement.bindLong(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
    // A missing last sync date is written as SQL NULL without calling the converter; a present one
    // becomes a long.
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
