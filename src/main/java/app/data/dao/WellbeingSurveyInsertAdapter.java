package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyInsertAdapter extends F5.j_2 {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyInsertAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String b() {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid. OR REPLACE
    // overwrites any conflicting row.
    return "INSERT OR REPLACE INTO `wellbeing_survey` (`id`,`uuid`,`created_at`,`last_sync_date`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.Z(1, entity.getId());
    statement.w(2, entity.getUuid());
    statement.Z(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
    // last_sync_date is nullable, and a missing date is bound as SQL NULL without conversion.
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
