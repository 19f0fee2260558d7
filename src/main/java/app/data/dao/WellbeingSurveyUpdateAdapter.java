package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyUpdateAdapter extends F5.j_2 {
  public final WellbeingSurveyDaoImpl dao;

  public WellbeingSurveyUpdateAdapter(WellbeingSurveyDaoImpl dao, Database_Impl __db) {
    super(__db);
    this.dao = dao;
  }

  @Override
  public String b() {
    // The id is both SET value 1 and WHERE argument 6, so the matched row keeps its key. There is
    // no nullif here, so an id of 0 matches only a row stored with id 0.
    return "UPDATE OR REPLACE `wellbeing_survey` SET `id` = ?,`uuid` = ?,`created_at` = ?,`last_sync_date` = ?,`is_deleted` = ? WHERE `id` = ?";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    final WellbeingSurveyEntity entity = (WellbeingSurveyEntity) object;
    statement.Z(1, entity.getId());
    statement.w(2, entity.getUuid());
    statement.Z(3, dao.getConverters().toEpochSeconds(entity.getCreatedAt()));
    final Long _tmp;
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
    // WHERE id; it must stay in step with placeholder 6.
    statement.Z(6, entity.getId());
  }
}
