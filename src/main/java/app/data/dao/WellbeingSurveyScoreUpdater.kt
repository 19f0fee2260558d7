/*
 * Binds a WellbeingSurveyScoreEntity into an UPDATE that rewrites all four columns of the row with
 * a matching id. OR REPLACE resolves any constraint conflict the new values cause.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity

class WellbeingSurveyScoreUpdater(
  private val `__converters`: WellbeingSurveyScoreDao,
  __db: Database_Impl
) : EntityDeletionOrUpdateAdapter<WellbeingSurveyScoreEntity>(__db) {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `wellbeing_survey_score` SET `id` = ?,`wellbeing_survey_id` = ?,`mood_name` = ?,`score` = ? WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement,
      `value`: WellbeingSurveyScoreEntity) {
    statement.bindLong(1, value.id)
    statement.bindLong(2, value.wellbeingSurveyId)
    statement.bindString(3, value.moodName)
    statement.bindLong(4, value.score.value.toLong())
    // The fifth placeholder is the WHERE key and repeats value.id.
    statement.bindLong(5, value.id)
  }
}
