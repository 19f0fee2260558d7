package app.data.dao;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyDeleteAdapter extends F5.j_2 {
  public WellbeingSurveyDeleteAdapter(F5.p_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // Deletes by id only. The entity's other fields play no part.
    return "DELETE FROM `wellbeing_survey` WHERE `id` = ?";
  }

  @Override
  public void d(J5.f_2 statement, Object object) {
    statement.Z(1, ((WellbeingSurveyEntity) object).getId());
  }
}
