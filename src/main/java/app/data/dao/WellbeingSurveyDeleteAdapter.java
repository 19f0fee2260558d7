/*
 * Deletes one wellbeing survey row by id. Bind reads only the entity's id, so the entity's other
 * fields have no effect on which row is removed.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.lanmenia.telviren.data.local.entity.WellbeingSurveyEntity;

public final class WellbeingSurveyDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public WellbeingSurveyDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `wellbeing_survey` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    statement.bindLong(1, ((WellbeingSurveyEntity) object).getId());
  }
}
