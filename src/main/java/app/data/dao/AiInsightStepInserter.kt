/*
 * Builds the INSERT statement and binds one entity's fields for Room's insertion adapter, handling
 * two entity types in one class. createQuery picks the SQL by mode, and bind must then receive a
 * value of the matching type. It fills the placeholders in the same column order as that SQL.
 * Lists and maps in AiInsight become strings through the converters of the AiInsightDao_Impl
 * passed in. Dates and times become numbers: epoch days for AiInsight, epoch seconds for
 * UserJourneyStep.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiInsight
import java.time.OffsetDateTime

// Mode 0 inserts AiInsight rows, any other mode inserts UserJourneyStep rows.
internal class AiInsightStepInserter(
  private val `__dataConverters`: GenericInsertDao<*>,
  __db: Database_Impl,
  @JvmField
  public val mode: Int
) : EntityInsertionAdapter<Any?>(__db) {
  /**
   * The AiInsight insert turns a bound id of 0 into NULL through nullif and skips a row that
   * conflicts. The UserJourneyStep insert instead replaces the conflicting row.
   */
  protected override fun createQuery(): String = when (this.mode) {
    0 -> "INSERT OR IGNORE INTO `ai_insights` (`id`,`title`,`body`,`isBookmarked`,`associatedCheckInIds`,`associatedCheckInIdsToHighlights`,`startDate`,`interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `UserJourneyStep` (`step`,`createdAt`,`completedAt`,`watchedAt`,`displayModal`,`metadata`) VALUES (?,?,?,?,?,?)"

  }

  protected override fun bind(statement: SupportSQLiteStatement, `value`: Any?) {
    when (this.mode) {
      0 ->  {
        // The cast throws ClassCastException if value does not match the mode.
        val _tmpEntity: AiInsight = value as AiInsight
        statement.bindLong(1, _tmpEntity.id)
        statement.bindString(2, _tmpEntity.title)
        statement.bindString(3, _tmpEntity.body)
        // Booleans are stored as 1 or 0.
        val _tmp: Int = if (_tmpEntity.isBookmarked) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // Mode 0 needs the dao passed in to be an AiInsightDao_Impl, or this cast throws.
        val _tmpAssociatedCheckInIds: String = AiInsightDao_Impl.getConverters(this.`__dataConverters` as AiInsightDao_Impl)
            .serializeStrings(_tmpEntity.associatedCheckInIds)
        statement.bindString(5, _tmpAssociatedCheckInIds)
        val _tmpAssociatedCheckInIdsToHighlights: String = AiInsightDao_Impl.getConverters(this.`__dataConverters` as
            AiInsightDao_Impl).serializeMap(_tmpEntity.associatedCheckInIdsToHighlights)
        statement.bindString(6, _tmpAssociatedCheckInIdsToHighlights)
        val _tmp_1: Long = _tmpEntity.startDate.toEpochDay()
        statement.bindLong(7, _tmp_1)
        statement.bindLong(8, _tmpEntity.interval.toLong())
      }
      else ->  {
        val _tmpEntity_1: UserJourneyStep = value as UserJourneyStep
        statement.bindLong(1, _tmpEntity_1.step.toLong())
        val _tmp_2: Long = (
            Converters.toEpochSeconds(_tmpEntity_1.createdAt))
        statement.bindLong(2, _tmp_2)
        val _tmp_3: Long = (
            Converters.toEpochSeconds(_tmpEntity_1.completedAt))
        statement.bindLong(3, _tmp_3)
        // watchedAt may be null and is then bound as SQL NULL; createdAt and completedAt above are
        // always converted.
        val _tmpWatchedAt: OffsetDateTime? = _tmpEntity_1.watchedAt
        val _tmp_4: Long? = if (_tmpWatchedAt == null) null else
            (
            Converters.toEpochSeconds(_tmpWatchedAt))
        if (_tmp_4 == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp_4)
        }
        val _tmp_5: Int = if (_tmpEntity_1.displayModal) 1 else 0
        statement.bindLong(5, _tmp_5.toLong())
        // metadata is stored by its name.
        statement.bindString(6, _tmpEntity_1.metadata.name)
      }
    }
  }
}
