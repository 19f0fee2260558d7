package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyInsertIgnoreAdapter extends F5.j_2 {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyInsertIgnoreAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String b() {
    // Binds exactly like the replacing insert, but an existing conflicting row is left untouched.
    // An id of 0 still becomes NULL for a fresh rowid.
    return "INSERT OR IGNORE INTO `wellbeing_survey` (`id`,`uuid`,`created_at`,`last_sync_date`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.Z(1, entity.getId());
    statement.w(2, entity.getUuid());
    statement.Z(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
    // A null last sync date is written as SQL NULL.
    if (entity.getLastSyncDate() == null) {
      _tmp = null;
    } else {
      _tmp = dao.getConverters().toEpochSeconds(entity.getLastSyncDate());
    }
    if (_tmp == null) {
      statement.C0(4);
    } else {
      statement.Z(4, _tmp);
    }
    final int _tmp_1 = entity.isDeleted() ? 1 : 0;
    statement.Z(5, (long) _tmp_1);
  }
}
