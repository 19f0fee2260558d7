/*
 * Binds a WellbeingSurveyScoreEntity into an INSERT that, unlike the ignore variant, replaces any
 * row it conflicts with. An id of 0 is sent as NULL through nullif.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.WellbeingSurveyScoreEntity

class WellbeingSurveyScoreInserter(
  private val `__converters`: WellbeingSurveyScoreDao,
  __db: Database_Impl
) : EntityInsertionAdapter<WellbeingSurveyScoreEntity>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `wellbeing_survey_score` (`id`,`wellbeing_survey_id`,`mood_name`,`score`) VALUES (nullif(?, 0),?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement,
      `value`: WellbeingSurveyScoreEntity) {
    statement.bindLong(1, value.id)
    statement.bindLong(2, value.wellbeingSurveyId)
    statement.bindString(3, value.moodName)
    // score is stored as its integer value.
    statement.bindLong(4, value.score.value.toLong())
  }
}
