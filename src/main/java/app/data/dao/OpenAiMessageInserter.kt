/*
 * Binds an OpenAIMessageEntity into an INSERT OR IGNORE for Room's insertion adapter. An id of 0
 * becomes NULL through nullif, role is stored by name and createdAt as epoch seconds. A row that
 * conflicts is skipped, not overwritten.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.converter.Converters
import org.lanmenia.telviren.data.local.Database_Impl
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity

class OpenAiMessageInserter(
  private val `__converters`: OpenAIMessageDao_Impl,
  __db: Database_Impl
) : EntityInsertionAdapter<OpenAIMessageEntity>(__db) {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `open_ai_message` (`id`,`role`,`prompt`,`check_in_id`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, `value`: OpenAIMessageEntity) {
    statement.bindLong(1, value.id)
    statement.bindString(2, value.role.name)
    statement.bindString(3, value.prompt)
    statement.bindLong(4, value.checkInId)
    val _tmp: Long = (Converters.toEpochSeconds(value.createdAt))
    statement.bindLong(5, _tmp)
  }
}
