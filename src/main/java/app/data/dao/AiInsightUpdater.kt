/*
 * Binds an AiInsight into an UPDATE that rewrites every column of the row with a matching id, for
 * Room's update adapter. Its list and map fields are serialized with the converters of the
 * AiInsightDao_Impl passed in, and startDate is stored as an epoch day. These are the same
 * encodings the insert path uses.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight

internal class AiInsightUpdater(
  private val `__dataConverters`: AiInsightDao_Impl,
  __db: Database_Impl
) : EntityDeletionOrUpdateAdapter<AiInsight>(__db) {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `ai_insights` SET `id` = ?,`title` = ?,`body` = ?,`isBookmarked` = ?,`associatedCheckInIds` = ?,`associatedCheckInIdsToHighlights` = ?,`startDate` = ?,`interval` = ? WHERE `id` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, `value`: AiInsight) {
    statement.bindLong(1, value.id)
    statement.bindString(2, value.title)
    statement.bindString(3, value.body)
    val _tmp: Int = if (value.isBookmarked) 1 else 0
    statement.bindLong(4, _tmp.toLong())
    val _tmpAssociatedCheckInIds: String =
        (AiInsightDao_Impl.getConverters(this.`__dataConverters`).serializeStrings(value.associatedCheckInIds))
    statement.bindString(5, _tmpAssociatedCheckInIds)
    val _tmpAssociatedCheckInIdsToHighlights: String =
        (AiInsightDao_Impl.getConverters(this.`__dataConverters`).serializeMap(value.associatedCheckInIdsToHighlights))
    statement.bindString(6, _tmpAssociatedCheckInIdsToHighlights)
    val _tmp_1: Long = value.startDate.toEpochDay()
    statement.bindLong(7, _tmp_1)
    statement.bindLong(8, value.interval.toLong())
    // The ninth placeholder is the WHERE key and reuses value.id, so the row keeps its id and only
    // a row with that id changes.
    statement.bindLong(9, value.id)
  }
}
